/*
 * Message payload inside a callback request: content, metadata, message ID, push settings and
 * attributes, all optional.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ChannelMessageCallback private constructor(builder: Builder) {
    val content: String? = builder.content
    /**
     * Maps attribute names to MessageAttributeValue objects, each of which holds a list of
     * strings.
     */
    val messageAttributes: Map<String, MessageAttributeValue>? = builder.messageAttributes
    val messageId: String? = builder.messageId
    val metadata: String? = builder.metadata
    val pushNotification: PushNotificationConfiguration? = builder.pushNotification

    class Builder {
        var content: String? = null
        var messageAttributes: Map<String, MessageAttributeValue>? = null
        var messageId: String? = null
        var metadata: String? = null
        var pushNotification: PushNotificationConfiguration? = null

        fun build(): ChannelMessageCallback = ChannelMessageCallback(this)
    }
}
