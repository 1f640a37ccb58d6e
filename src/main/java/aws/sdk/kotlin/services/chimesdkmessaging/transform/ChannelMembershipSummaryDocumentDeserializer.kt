/*
 * Reads one JSON object into a ChannelMembershipSummary, filling only its member field from the
 * "Member" key through deserializeIdentityDocument. A loop asks the reader for the next known
 * field index and dispatches on it until no fields remain; the builder then produces the result.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeChannelMembershipSummaryDocument(deserializer: Deserializer): ChannelMembershipSummary {
    val builder = ChannelMembershipSummary.Builder()
    val MEMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Member"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MEMBER_DESCRIPTOR.index -> builder.member = deserializeIdentityDocument(deserializer)
                // A null index means the object is exhausted. Any key not registered in
                // OBJ_DESCRIPTOR is consumed by skipValue, so unknown input keys are ignored
                // instead of failing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
