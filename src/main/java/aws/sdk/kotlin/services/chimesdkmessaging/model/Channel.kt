/*
 * Read-only channel record filled through its Builder. Every field is nullable and stays null
 * unless it was set, so readers must handle absent values.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

import aws.smithy.kotlin.runtime.time.Instant

class Channel private constructor(builder: Builder) {
    val channelArn: String? = builder.channelArn
    val channelFlowArn: String? = builder.channelFlowArn
    val createdBy: Identity? = builder.createdBy
    val createdTimestamp: Instant? = builder.createdTimestamp
    val lastMessageTimestamp: Instant? = builder.lastMessageTimestamp
    val lastUpdatedTimestamp: Instant? = builder.lastUpdatedTimestamp
    val metadata: String? = builder.metadata
    /**
     * Mode and privacy use sealed types whose Unknown case carries unrecognized strings, so a
     * value outside the known ones still yields an object.
     */
    val mode: ChannelMode? = builder.mode
    val name: String? = builder.name
    val privacy: ChannelPrivacy? = builder.privacy

    class Builder {
        var channelArn: String? = null
        var channelFlowArn: String? = null
        var createdBy: Identity? = null
        var createdTimestamp: Instant? = null
        var lastMessageTimestamp: Instant? = null
        var lastUpdatedTimestamp: Instant? = null
        var metadata: String? = null
        var mode: ChannelMode? = null
        var name: String? = null
        var privacy: ChannelPrivacy? = null

        /**
         * Each call captures the builder values as they are at that moment.
         */
        fun build(): Channel = Channel(this)
    }
}
