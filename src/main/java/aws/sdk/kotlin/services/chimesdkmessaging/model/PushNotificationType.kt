package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class PushNotificationType {
    /** The wire value. */
    abstract val value: String

    object Default : PushNotificationType() {
        override val value: String = "DEFAULT"
    }

    object Voip : PushNotificationType() {
        override val value: String = "VOIP"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : PushNotificationType()

    companion object {
        fun fromValue(value: String): PushNotificationType = when (value) {
            "DEFAULT" -> Default
            "VOIP" -> Voip
            else -> Unknown(value)
        }
    }
}
