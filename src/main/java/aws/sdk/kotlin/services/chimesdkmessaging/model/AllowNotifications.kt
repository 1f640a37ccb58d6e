/*
 * Maps notification setting strings to typed values. Each of the three known strings has a
 * singleton, and any other string is wrapped in Unknown so it is kept instead of rejected.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

sealed class AllowNotifications {
    /** The wire value. */
    abstract val value: String

    object All : AllowNotifications() {
        override val value: String = "ALL"
    }

    object None : AllowNotifications() {
        override val value: String = "NONE"
    }

    object Filtered : AllowNotifications() {
        override val value: String = "FILTERED"
    }

    /** A value this client does not know, kept as it arrived. */
    data class Unknown(override val value: String) : AllowNotifications()

    companion object {
        /**
         * The match is exact and case-sensitive, so "all" gives Unknown("all"), not All.
         */
        fun fromValue(value: String): AllowNotifications = when (value) {
            "ALL" -> All
            "NONE" -> None
            "FILTERED" -> Filtered
            else -> Unknown(value)
        }
    }
}
