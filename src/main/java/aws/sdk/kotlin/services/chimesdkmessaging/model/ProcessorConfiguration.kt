/*
 * Holds the processor's LambdaConfiguration, its only member, which is null when unset.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ProcessorConfiguration private constructor(builder: Builder) {
    val lambda: LambdaConfiguration? = builder.lambda

    class Builder {
        var lambda: LambdaConfiguration? = null

        fun build(): ProcessorConfiguration = ProcessorConfiguration(this)
    }
}
