/*
 * Membership record linking a member identity to a channel. It also holds who invited the member,
 * when it was created and updated, and its membership type. All fields are nullable.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

import aws.smithy.kotlin.runtime.time.Instant

class ChannelMembership private constructor(builder: Builder) {
    val channelArn: String? = builder.channelArn
    val createdTimestamp: Instant? = builder.createdTimestamp
    val invitedBy: Identity? = builder.invitedBy
    val lastUpdatedTimestamp: Instant? = builder.lastUpdatedTimestamp
    val member: Identity? = builder.member
    /**
     * Typed by ChannelMembershipType, whose Unknown case keeps any string other than DEFAULT and
     * HIDDEN.
     */
    val type: ChannelMembershipType? = builder.type

    class Builder {
        var channelArn: String? = null
        var createdTimestamp: Instant? = null
        var invitedBy: Identity? = null
        var lastUpdatedTimestamp: Instant? = null
        var member: Identity? = null
        var type: ChannelMembershipType? = null

        fun build(): ChannelMembership = ChannelMembership(this)
    }
}
