/*
 * Writes a ChannelMembershipPreferences as a JSON object, using the same PushNotifications key
 * that the matching deserializer reads.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipPreferences
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeChannelMembershipPreferencesDocument(serializer: Serializer, input: ChannelMembershipPreferences) {

    val PUSHNOTIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("PushNotifications"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PUSHNOTIFICATIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null pushNotifications writes nothing, so the object comes out empty rather than
        // holding a null. Otherwise the nested serializer writes the inner object under this key.
        input.pushNotifications?.let { field(PUSHNOTIFICATIONS_DESCRIPTOR, it, ::serializePushNotificationPreferencesDocument) }
    }
}
