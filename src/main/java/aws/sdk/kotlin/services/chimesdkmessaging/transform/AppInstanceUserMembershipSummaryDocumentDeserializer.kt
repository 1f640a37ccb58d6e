/*
 * Reads one JSON object into an AppInstanceUserMembershipSummary. Descriptors name the two known
 * keys, a loop sends each key it finds to a builder field, and the builder is built once the
 * object ends.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.AppInstanceUserMembershipSummary
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeAppInstanceUserMembershipSummaryDocument(deserializer: Deserializer): AppInstanceUserMembershipSummary {
    val builder = AppInstanceUserMembershipSummary.Builder()
    // The descriptors are rebuilt on every call, and each one's index is what findNextFieldIndex
    // returns for its key.
    val READMARKERTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ReadMarkerTimestamp"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(READMARKERTIMESTAMP_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as a string and then converted with
                // Instant.fromEpochSeconds.
                READMARKERTIMESTAMP_DESCRIPTOR.index -> builder.readMarkerTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { ChannelMembershipType.fromValue(it) }
                // null marks the end of the object. Unrecognized keys fall to skipValue, and keys
                // that never appear leave their field null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
