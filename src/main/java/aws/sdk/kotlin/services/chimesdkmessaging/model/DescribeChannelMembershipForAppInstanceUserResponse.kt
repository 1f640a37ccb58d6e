/*
 * Wraps one ChannelMembershipForAppInstanceUserSummary, which pairs channel and membership
 * details. The wrapper adds nothing of its own, and its field is null unless the Builder set it.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class DescribeChannelMembershipForAppInstanceUserResponse private constructor(builder: Builder) {
    val channelMembership: ChannelMembershipForAppInstanceUserSummary? = builder.channelMembership

    class Builder {
        var channelMembership: ChannelMembershipForAppInstanceUserSummary? = null

        fun build(): DescribeChannelMembershipForAppInstanceUserResponse = DescribeChannelMembershipForAppInstanceUserResponse(this)
    }
}
