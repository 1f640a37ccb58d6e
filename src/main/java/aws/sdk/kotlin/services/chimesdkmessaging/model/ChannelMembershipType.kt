package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class ChannelMembershipType {
    /** The wire value. */
    abstract val value: String

    object Default : ChannelMembershipType() {
        override val value: String = "DEFAULT"
    }

    object Hidden : ChannelMembershipType() {
        override val value: String = "HIDDEN"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : ChannelMembershipType()

    companion object {
        fun fromValue(value: String): ChannelMembershipType = when (value) {
            "DEFAULT" -> Default
            "HIDDEN" -> Hidden
            else -> Unknown(value)
        }
    }
}
