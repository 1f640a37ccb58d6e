/*
 * Wraps the described ChannelFlow; a null channelFlow means none was set on the Builder.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class DescribeChannelFlowResponse private constructor(builder: Builder) {
    val channelFlow: ChannelFlow? = builder.channelFlow

    class Builder {
        var channelFlow: ChannelFlow? = null

        fun build(): DescribeChannelFlowResponse = DescribeChannelFlowResponse(this)
    }
}
