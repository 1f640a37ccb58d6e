package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class FallbackAction {
    /** The wire value. */
    abstract val value: String

    object Continue : FallbackAction() {
        override val value: String = "CONTINUE"
    }

    object Abort : FallbackAction() {
        override val value: String = "ABORT"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : FallbackAction()

    companion object {
        fun fromValue(value: String): FallbackAction = when (value) {
            "CONTINUE" -> Continue
            "ABORT" -> Abort
            else -> Unknown(value)
        }
    }
}
