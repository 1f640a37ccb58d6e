/*
 * Wraps a single optional PushNotificationPreferences; null means no push preference was set on
 * the Builder.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelMembershipPreferences private constructor(builder: Builder) {
    val pushNotifications: PushNotificationPreferences? = builder.pushNotifications

    class Builder {
        var pushNotifications: PushNotificationPreferences? = null

        fun build(): ChannelMembershipPreferences = ChannelMembershipPreferences(this)
    }
}
