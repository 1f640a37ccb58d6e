package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class ChannelMode {
    /** The wire value. */
    abstract val value: String

    object Unrestricted : ChannelMode() {
        override val value: String = "UNRESTRICTED"
    }

    object Restricted : ChannelMode() {
        override val value: String = "RESTRICTED"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : ChannelMode()

    companion object {
        fun fromValue(value: String): ChannelMode = when (value) {
            "UNRESTRICTED" -> Unrestricted
            "RESTRICTED" -> Restricted
            else -> Unknown(value)
        }
    }
}
