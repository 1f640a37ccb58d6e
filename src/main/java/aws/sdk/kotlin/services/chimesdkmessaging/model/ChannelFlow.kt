/*
 * Read-only description of a channel flow, built from its Builder: an ARN, a name, created and
 * updated timestamps, and a list of processors.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

import aws.smithy.kotlin.runtime.time.Instant

class ChannelFlow private constructor(builder: Builder) {
    val channelFlowArn: String? = builder.channelFlowArn
    val createdTimestamp: Instant? = builder.createdTimestamp
    val lastUpdatedTimestamp: Instant? = builder.lastUpdatedTimestamp
    val name: String? = builder.name
    /**
     * This is the same List reference the builder held, and nothing here validates it.
     */
    val processors: List<Processor>? = builder.processors

    class Builder {
        var channelFlowArn: String? = null
        var createdTimestamp: Instant? = null
        var lastUpdatedTimestamp: Instant? = null
        var name: String? = null
        var processors: List<Processor>? = null

        fun build(): ChannelFlow = ChannelFlow(this)
    }
}
