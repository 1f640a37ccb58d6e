/*
 * Writes a ChannelMessageCallback as one JSON object, emitting each property only when it is
 * non-null. The descriptors fix the JSON key names. The nested push notification and each message
 * attribute value are handed to their own document serializers.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMessageCallback
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeChannelMessageCallbackDocument(serializer: Serializer, input: ChannelMessageCallback) {
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Content"))
    val MESSAGEATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("MessageAttributes"))
    val MESSAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MessageId"))
    val METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Metadata"))
    val PUSHNOTIFICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PushNotification"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENT_DESCRIPTOR)
        field(MESSAGEATTRIBUTES_DESCRIPTOR)
        field(MESSAGEID_DESCRIPTOR)
        field(METADATA_DESCRIPTOR)
        field(PUSHNOTIFICATION_DESCRIPTOR)
    }
    // Keys are written in the order of these statements (messageId, content, metadata,
    // pushNotification, messageAttributes), not in the order the fields were registered in
    // OBJ_DESCRIPTOR.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.messageId?.let { field(MESSAGEID_DESCRIPTOR, it) }
        input.content?.let { field(CONTENT_DESCRIPTOR, it) }
        input.metadata?.let { field(METADATA_DESCRIPTOR, it) }
        input.pushNotification?.let { field(PUSHNOTIFICATION_DESCRIPTOR, it, ::serializePushNotificationConfigurationDocument) }
        // The null check leaves the MessageAttributes key out entirely when the map is absent. A
        // non-null empty map still writes an empty object.
        if (input.messageAttributes != null) {
            mapField(MESSAGEATTRIBUTES_DESCRIPTOR) {
                // Each value is wrapped with asSdkSerializable, so the map writer serializes it as
                // a nested object via serializeMessageAttributeValueDocument under its unchanged
                // key.
                input.messageAttributes?.forEach { (key, value) ->
                    entry(key, value.asSdkSerializable(::serializeMessageAttributeValueDocument))
                }
            }
        }
    }
}
