/*
 * Input naming one channel flow by ARN; build() does not require the ARN to be set.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class DescribeChannelFlowRequest private constructor(builder: Builder) {
    val channelFlowArn: String? = builder.channelFlowArn

    class Builder {
        var channelFlowArn: String? = null

        fun build(): DescribeChannelFlowRequest = DescribeChannelFlowRequest(this)
    }
}
