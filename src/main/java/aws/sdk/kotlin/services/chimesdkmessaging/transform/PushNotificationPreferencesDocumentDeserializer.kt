/*
 * Reads a JSON object into PushNotificationPreferences. It walks the object's keys one at a time,
 * stores each recognised value on a builder, and builds the model once the object ends. Keys that
 * are not in the object descriptor are consumed and dropped, so extra keys in a response do not
 * break parsing.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.AllowNotifications
import aws.sdk.kotlin.services.chimesdkmessaging.model.PushNotificationPreferences
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePushNotificationPreferencesDocument(deserializer: Deserializer): PushNotificationPreferences {
    val builder = PushNotificationPreferences.Builder()
    val ALLOWNOTIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AllowNotifications"))
    val FILTERRULE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FilterRule"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWNOTIFICATIONS_DESCRIPTOR)
        field(FILTERRULE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the index of the descriptor matching the next key, or null
            // once the object is closed. Any other index is skipped with skipValue so the reader
            // stays aligned on the following key.
            when (findNextFieldIndex()) {
                // If a key occurs twice, the later value overwrites the earlier one on the
                // builder.
                ALLOWNOTIFICATIONS_DESCRIPTOR.index -> builder.allowNotifications = deserializeString().let { AllowNotifications.fromValue(it) }
                FILTERRULE_DESCRIPTOR.index -> builder.filterRule = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Properties whose keys never appeared stay null in the built model.
    return builder.build()
}
