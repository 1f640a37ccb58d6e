package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class InvocationType {
    /** The wire value. */
    abstract val value: String

    object Async : InvocationType() {
        override val value: String = "ASYNC"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : InvocationType()

    companion object {
        fun fromValue(value: String): InvocationType = when (value) {
            "ASYNC" -> Async
            else -> Unknown(value)
        }
    }
}
