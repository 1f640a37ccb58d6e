/*
 * Writes a PushNotificationConfiguration as a JSON object with Body, Title and Type keys. Each key
 * is present only when its property is non-null, and Type is written as the enum's wire string.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.PushNotificationConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePushNotificationConfigurationDocument(serializer: Serializer, input: PushNotificationConfiguration) {
    val BODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Body"))
    val TITLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Title"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BODY_DESCRIPTOR)
        field(TITLE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.body?.let { field(BODY_DESCRIPTOR, it) }
        input.title?.let { field(TITLE_DESCRIPTOR, it) }
        // For example, PushNotificationType.Voip becomes "VOIP". A configuration with only title
        // and type set yields just the Title and Type keys.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
