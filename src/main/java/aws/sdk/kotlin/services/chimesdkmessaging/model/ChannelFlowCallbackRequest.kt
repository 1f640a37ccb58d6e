/*
 * Request payload for a channel flow callback, assembled through its Builder.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelFlowCallbackRequest private constructor(builder: Builder) {
    val callbackId: String? = builder.callbackId
    val channelArn: String? = builder.channelArn
    val channelMessage: ChannelMessageCallback? = builder.channelMessage
    /**
     * Unlike the other fields this one is non-null: if it is never set, it is false rather than
     * null.
     */
    val deleteResource: Boolean = builder.deleteResource

    class Builder {
        var callbackId: String? = null
        var channelArn: String? = null
        var channelMessage: ChannelMessageCallback? = null
        var deleteResource: Boolean = false

        fun build(): ChannelFlowCallbackRequest = ChannelFlowCallbackRequest(this)
    }
}
