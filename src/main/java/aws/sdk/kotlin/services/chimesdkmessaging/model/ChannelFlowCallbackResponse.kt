/*
 * Callback response holding a callback ID and a channel ARN, each null unless set on its Builder
 * before build().
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelFlowCallbackResponse private constructor(builder: Builder) {
    val callbackId: String? = builder.callbackId
    val channelArn: String? = builder.channelArn

    class Builder {
        var callbackId: String? = null
        var channelArn: String? = null

        fun build(): ChannelFlowCallbackResponse = ChannelFlowCallbackResponse(this)
    }
}
