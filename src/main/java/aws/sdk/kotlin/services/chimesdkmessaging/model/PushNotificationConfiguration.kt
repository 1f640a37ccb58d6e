/*
 * Push notification content: a title, a body and a type. The known types are DEFAULT and VOIP, and
 * other strings are kept as Unknown.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class PushNotificationConfiguration private constructor(builder: Builder) {
    val body: String? = builder.body
    val title: String? = builder.title
    val type: PushNotificationType? = builder.type

    class Builder {
        var body: String? = null
        var title: String? = null
        var type: PushNotificationType? = null

        fun build(): PushNotificationConfiguration = PushNotificationConfiguration(this)
    }
}
