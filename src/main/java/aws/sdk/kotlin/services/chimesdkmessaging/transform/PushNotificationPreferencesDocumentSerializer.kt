/*
 * Writes PushNotificationPreferences as a JSON object, the counterpart of
 * deserializePushNotificationPreferencesDocument, using the same two wire keys. Null properties
 * are left out, and AllowNotifications is written as its enum wire string.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.PushNotificationPreferences
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePushNotificationPreferencesDocument(serializer: Serializer, input: PushNotificationPreferences) {
    val ALLOWNOTIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AllowNotifications"))
    val FILTERRULE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FilterRule"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWNOTIFICATIONS_DESCRIPTOR)
        field(FILTERRULE_DESCRIPTOR)
    }
    // Keys come out in the order of the field calls, AllowNotifications before FilterRule.
    // DocumentTest compares the written text exactly, so it depends on this order.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.allowNotifications?.let { field(ALLOWNOTIFICATIONS_DESCRIPTOR, it.value) }
        // filterRule is written as a plain string value, so JSON-looking rule text is escaped
        // rather than nested.
        input.filterRule?.let { field(FILTERRULE_DESCRIPTOR, it) }
    }
}
