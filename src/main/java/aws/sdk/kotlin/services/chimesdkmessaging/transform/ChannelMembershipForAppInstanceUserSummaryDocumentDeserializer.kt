/*
 * Reads a JSON object that pairs an app-instance user membership summary with a channel summary.
 * Each nested object goes to its own deserializer, and ChannelMembershipForAppInstanceUserSummary
 * is built when the outer object ends.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMembershipForAppInstanceUserSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeChannelMembershipForAppInstanceUserSummaryDocument(deserializer: Deserializer): ChannelMembershipForAppInstanceUserSummary {
    val builder = ChannelMembershipForAppInstanceUserSummary.Builder()
    val APPINSTANCEUSERMEMBERSHIPSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AppInstanceUserMembershipSummary"))
    val CHANNELSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ChannelSummary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPINSTANCEUSERMEMBERSHIPSUMMARY_DESCRIPTOR)
        field(CHANNELSUMMARY_DESCRIPTOR)
    }
    // Keys are handled in whatever order they arrive. Either nested object may be absent, which
    // leaves its builder property unset, and unknown keys are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The shared deserializer is handed on, so the nested reader consumes the inner
                // object at the current position before the outer loop continues.
                APPINSTANCEUSERMEMBERSHIPSUMMARY_DESCRIPTOR.index -> builder.appInstanceUserMembershipSummary = deserializeAppInstanceUserMembershipSummaryDocument(deserializer)
                CHANNELSUMMARY_DESCRIPTOR.index -> builder.channelSummary = deserializeChannelSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
