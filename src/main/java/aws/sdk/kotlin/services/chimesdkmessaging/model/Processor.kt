/*
 * One step of a channel flow: a name, a configuration, an execution order number and a fallback
 * action, each optional.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class Processor private constructor(builder: Builder) {
    val configuration: ProcessorConfiguration? = builder.configuration
    /**
     * A nullable Int; no range is enforced here.
     */
    val executionOrder: Int? = builder.executionOrder
    val fallbackAction: FallbackAction? = builder.fallbackAction
    val name: String? = builder.name

    class Builder {
        var configuration: ProcessorConfiguration? = null
        var executionOrder: Int? = null
        var fallbackAction: FallbackAction? = null
        var name: String? = null

        fun build(): Processor = Processor(this)
    }
}
