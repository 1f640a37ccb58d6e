/*
 * Result of adding a channel member: the channel ARN and the member's Identity, both nullable and
 * set through the Builder.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class CreateChannelMembershipResponse private constructor(builder: Builder) {
    val channelArn: String? = builder.channelArn
    val member: Identity? = builder.member

    class Builder {
        var channelArn: String? = null
        var member: Identity? = null

        fun build(): CreateChannelMembershipResponse = CreateChannelMembershipResponse(this)
    }
}
