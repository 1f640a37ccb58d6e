/*
 * Reads a JSON channel-membership-preferences object into a ChannelMembershipPreferences;
 * PushNotifications is the only key it recognises.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipPreferences
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeChannelMembershipPreferencesDocument(deserializer: Deserializer): ChannelMembershipPreferences {
    val builder = ChannelMembershipPreferences.Builder()
    val PUSHNOTIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PushNotifications"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PUSHNOTIFICATIONS_DESCRIPTOR)
    }
    // Any key other than PushNotifications goes to skipValue rather than being mapped, and the
    // loop ends when findNextFieldIndex returns null.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested push-notification object is decoded by its own deserializer, which
                // reads from the same position in the input.
                PUSHNOTIFICATIONS_DESCRIPTOR.index -> builder.pushNotifications = deserializePushNotificationPreferencesDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
