/*
 * Key and value pair attached to resources, for example in CreateChannelFlowRequest; both fields
 * are nullable.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class Tag private constructor(builder: Builder) {
    val key: String? = builder.key
    val value: String? = builder.value

    class Builder {
        var key: String? = null
        var value: String? = null

        fun build(): Tag = Tag(this)
    }
}
