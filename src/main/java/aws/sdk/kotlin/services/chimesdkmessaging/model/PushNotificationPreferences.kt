/*
 * Notification preference of ALL, NONE or FILTERED, plus a filter rule string kept as given.
 * Nothing here ties the rule to FILTERED.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class PushNotificationPreferences private constructor(builder: Builder) {
    val allowNotifications: AllowNotifications? = builder.allowNotifications
    val filterRule: String? = builder.filterRule

    class Builder {
        var allowNotifications: AllowNotifications? = null
        var filterRule: String? = null

        fun build(): PushNotificationPreferences = PushNotificationPreferences(this)
    }
}
