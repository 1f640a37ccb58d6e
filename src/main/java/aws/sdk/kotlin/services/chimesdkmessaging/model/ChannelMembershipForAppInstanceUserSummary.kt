/*
 * Pairs a ChannelSummary with an AppInstanceUserMembershipSummary. Either may be null, and build()
 * takes whatever the Builder holds at that moment.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelMembershipForAppInstanceUserSummary private constructor(builder: Builder) {
    val appInstanceUserMembershipSummary: AppInstanceUserMembershipSummary? = builder.appInstanceUserMembershipSummary
    val channelSummary: ChannelSummary? = builder.channelSummary

    class Builder {
        var appInstanceUserMembershipSummary: AppInstanceUserMembershipSummary? = null
        var channelSummary: ChannelSummary? = null

        fun build(): ChannelMembershipForAppInstanceUserSummary = ChannelMembershipForAppInstanceUserSummary(this)
    }
}
