/*
 * Minimal membership view holding only the member's Identity, which is null if unset.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelMembershipSummary private constructor(builder: Builder) {
    val member: Identity? = builder.member

    class Builder {
        var member: Identity? = null

        fun build(): ChannelMembershipSummary = ChannelMembershipSummary(this)
    }
}
