/*
 * Turns a JSON object describing a channel into a Channel model by walking its members with the
 * struct deserializer and copying each recognised value onto a Channel.Builder. Each field
 * descriptor pairs a JSON member name with a serial kind, and all of them are registered in one
 * object descriptor whose indices the read loop matches against. Plain strings go straight to the
 * builder. Timestamps pass through Instant.fromEpochSeconds and the two enum-like fields through
 * their fromValue lookups. The creator object is handed to deserializeIdentityDocument using the
 * same deserializer.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.Channel
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMode
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelPrivacy
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeChannelDocument(deserializer: Deserializer): Channel {
    val builder = Channel.Builder()
    // Descriptors are built anew on each call, and their index values only take meaning once they
    // are registered in OBJ_DESCRIPTOR below.
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelArn"))
    val CHANNELFLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelFlowArn"))
    val CREATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CreatedBy"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val LASTMESSAGETIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastMessageTimestamp"))
    val LASTUPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTimestamp"))
    val METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Metadata"))
    val MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Mode"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PRIVACY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Privacy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELARN_DESCRIPTOR)
        field(CHANNELFLOWARN_DESCRIPTOR)
        field(CREATEDBY_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(LASTMESSAGETIMESTAMP_DESCRIPTOR)
        field(LASTUPDATEDTIMESTAMP_DESCRIPTOR)
        field(METADATA_DESCRIPTOR)
        field(MODE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PRIVACY_DESCRIPTOR)
    }

    // Members are read in whatever order the payload lists them: findNextFieldIndex gives the
    // matching descriptor's index, an index no branch matches for members not listed here, and
    // null once the object ends.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANNELARN_DESCRIPTOR.index -> builder.channelArn = deserializeString()
                CHANNELFLOWARN_DESCRIPTOR.index -> builder.channelFlowArn = deserializeString()
                // The nested CreatedBy object is read from the same deserializer, so all its
                // members are consumed before this loop looks for the next field.
                CREATEDBY_DESCRIPTOR.index -> builder.createdBy = deserializeIdentityDocument(deserializer)
                // The timestamp arrives as text and Instant.fromEpochSeconds turns it into an
                // instant; for example, a value of 1600000000 becomes that many seconds after the
                // Unix epoch.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                LASTMESSAGETIMESTAMP_DESCRIPTOR.index -> builder.lastMessageTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                LASTUPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.lastUpdatedTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                METADATA_DESCRIPTOR.index -> builder.metadata = deserializeString()
                MODE_DESCRIPTOR.index -> builder.mode = deserializeString().let { ChannelMode.fromValue(it) }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PRIVACY_DESCRIPTOR.index -> builder.privacy = deserializeString().let { ChannelPrivacy.fromValue(it) }
                // Reaching the end of the object is the only way out of the loop, while unknown
                // members are skipped so extra fields do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Members absent from the payload are never assigned, so the built Channel keeps whatever the
    // builder held for them.
    return builder.build()
}
