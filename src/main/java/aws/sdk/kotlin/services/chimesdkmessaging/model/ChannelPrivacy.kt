package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class ChannelPrivacy {
    /** The wire value. */
    abstract val value: String

    object Public : ChannelPrivacy() {
        override val value: String = "PUBLIC"
    }

    object Private : ChannelPrivacy() {
        override val value: String = "PRIVATE"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : ChannelPrivacy()

    companion object {
        fun fromValue(value: String): ChannelPrivacy = when (value) {
            "PUBLIC" -> Public
            "PRIVATE" -> Private
            else -> Unknown(value)
        }
    }
}
