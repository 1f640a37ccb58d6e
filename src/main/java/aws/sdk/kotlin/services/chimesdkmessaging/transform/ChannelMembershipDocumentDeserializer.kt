/*
 * Reads a JSON channel-membership object into a ChannelMembership. Each key is matched to a
 * descriptor index and decoded into the builder. Timestamps become Instants, and the two identity
 * fields go to the identity deserializer. The object is built once the struct ends.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembership
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeChannelMembershipDocument(deserializer: Deserializer): ChannelMembership {
    val builder = ChannelMembership.Builder()
    // These JSON names must match the wire keys exactly, because a key that matches none of them
    // falls through to skipValue and is dropped.
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelArn"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val INVITEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InvitedBy"))
    val LASTUPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTimestamp"))
    val MEMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Member"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELARN_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(INVITEDBY_DESCRIPTOR)
        field(LASTUPDATEDTIMESTAMP_DESCRIPTOR)
        field(MEMBER_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANNELARN_DESCRIPTOR.index -> builder.channelArn = deserializeString()
                // The timestamp arrives as a string and is converted with
                // Instant.fromEpochSeconds, so it is read as seconds since the epoch.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                // The same deserializer is passed down, so the identity reader consumes the nested
                // object in place before the loop asks for the next key.
                INVITEDBY_DESCRIPTOR.index -> builder.invitedBy = deserializeIdentityDocument(deserializer)
                LASTUPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.lastUpdatedTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                MEMBER_DESCRIPTOR.index -> builder.member = deserializeIdentityDocument(deserializer)
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { ChannelMembershipType.fromValue(it) }
                // findNextFieldIndex gives null once the object has no more keys, which is the
                // only way out of the loop; any key that never appeared leaves its builder
                // property untouched.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
