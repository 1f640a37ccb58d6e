/*
 * Result of creating a channel flow, holding only its ARN, which is null unless set.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class CreateChannelFlowResponse private constructor(builder: Builder) {
    val channelFlowArn: String? = builder.channelFlowArn

    class Builder {
        var channelFlowArn: String? = null

        fun build(): CreateChannelFlowResponse = CreateChannelFlowResponse(this)
    }
}
