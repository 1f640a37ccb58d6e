/*
 * Short form of a channel flow: ARN, name and processors, without the timestamps that ChannelFlow
 * adds. It is built from its Builder.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelFlowSummary private constructor(builder: Builder) {
    val channelFlowArn: String? = builder.channelFlowArn
    val name: String? = builder.name
    val processors: List<Processor>? = builder.processors

    class Builder {
        var channelFlowArn: String? = null
        var name: String? = null
        var processors: List<Processor>? = null

        fun build(): ChannelFlowSummary = ChannelFlowSummary(this)
    }
}
