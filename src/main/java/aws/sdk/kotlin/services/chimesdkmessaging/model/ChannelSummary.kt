/*
 * Reduced channel view that leaves out the creator, the flow ARN and the created and updated times
 * that Channel carries. It is built from its Builder, and all fields are nullable.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

import aws.smithy.kotlin.runtime.time.Instant

class ChannelSummary private constructor(builder: Builder) {
    val channelArn: String? = builder.channelArn
    val lastMessageTimestamp: Instant? = builder.lastMessageTimestamp
    val metadata: String? = builder.metadata
    /**
     * Mode and privacy are sealed types, so strings outside the known ones appear as their Unknown
     * case.
     */
    val mode: ChannelMode? = builder.mode
    val name: String? = builder.name
    val privacy: ChannelPrivacy? = builder.privacy

    class Builder {
        var channelArn: String? = null
        var lastMessageTimestamp: Instant? = null
        var metadata: String? = null
        var mode: ChannelMode? = null
        var name: String? = null
        var privacy: ChannelPrivacy? = null

        fun build(): ChannelSummary = ChannelSummary(this)
    }
}
