/*
 * Lambda target of a processor: the resource ARN and how it is invoked. ASYNC is the only known
 * invocation type.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class LambdaConfiguration private constructor(builder: Builder) {
    val invocationType: InvocationType? = builder.invocationType
    val resourceArn: String? = builder.resourceArn

    class Builder {
        var invocationType: InvocationType? = null
        var resourceArn: String? = null

        fun build(): LambdaConfiguration = LambdaConfiguration(this)
    }
}
