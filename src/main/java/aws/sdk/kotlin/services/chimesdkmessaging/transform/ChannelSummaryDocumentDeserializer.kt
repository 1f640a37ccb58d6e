/*
 * Reads one JSON object into a ChannelSummary. Six field descriptors are registered in an object
 * descriptor. A loop then asks for the next known key, decodes its value into the matching builder
 * field, and stops when the object ends. Enum-like strings pass through fromValue, and the
 * timestamp passes through Instant.fromEpochSeconds.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMode
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelPrivacy
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeChannelSummaryDocument(deserializer: Deserializer): ChannelSummary {
    val builder = ChannelSummary.Builder()
    // The descriptors are local, so they are rebuilt on every call. Each JsonSerialName gives the
    // JSON key that the descriptor matches.
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelArn"))
    val LASTMESSAGETIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastMessageTimestamp"))
    val METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Metadata"))
    val MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Mode"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PRIVACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Privacy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELARN_DESCRIPTOR)
        field(LASTMESSAGETIMESTAMP_DESCRIPTOR)
        field(METADATA_DESCRIPTOR)
        field(MODE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PRIVACY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys are dispatched by index, so their order in the JSON does not matter, and a
            // repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                CHANNELARN_DESCRIPTOR.index -> builder.channelArn = deserializeString()
                LASTMESSAGETIMESTAMP_DESCRIPTOR.index -> builder.lastMessageTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                METADATA_DESCRIPTOR.index -> builder.metadata = deserializeString()
                // An unrecognized mode such as "OPEN" becomes ChannelMode.Unknown("OPEN") instead
                // of an error.
                MODE_DESCRIPTOR.index -> builder.mode = deserializeString().let { ChannelMode.fromValue(it) }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PRIVACY_DESCRIPTOR.index -> builder.privacy = deserializeString().let { ChannelPrivacy.fromValue(it) }
                // The end of the object ends the loop. Unknown keys are skipped, and missing keys
                // leave their field null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
