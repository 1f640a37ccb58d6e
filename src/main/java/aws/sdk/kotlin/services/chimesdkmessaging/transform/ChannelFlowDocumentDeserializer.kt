/*
 * Reads one JSON object into a ChannelFlow by walking its fields, copying each recognised value
 * into a ChannelFlow.Builder, and building once the object ends. Processors array elements each go
 * through deserializeProcessorDocument, and undescribed keys are skipped.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlow
import aws.sdk.kotlin.services.chimesdkmessaging.model.Processor
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeChannelFlowDocument(deserializer: Deserializer): ChannelFlow {
    val builder = ChannelFlow.Builder()
    val CHANNELFLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelFlowArn"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val LASTUPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastUpdatedTimestamp"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PROCESSORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Processors"))
    // A field can only be selected in the when below through the index it holds once registered
    // here, so each descriptor must be added to this block.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELFLOWARN_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(LASTUPDATEDTIMESTAMP_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROCESSORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Gives the index of the next recognised key, or null once the object is exhausted;
            // keys missing from the input leave that builder property unset.
            when (findNextFieldIndex()) {
                CHANNELFLOWARN_DESCRIPTOR.index -> builder.channelFlowArn = deserializeString()
                // The timestamp is read as text and passed to Instant.fromEpochSeconds, so it is
                // taken as seconds since the epoch, not an ISO date string.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                LASTUPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.lastUpdatedTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PROCESSORS_DESCRIPTOR.index -> builder.processors = deserializer.deserializeList(PROCESSORS_DESCRIPTOR) {
                    val col0 = mutableListOf<Processor>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped, so an input array [p1,
                        // null, p2] yields a two-element list.
                        val el0 = if (nextHasValue()) {
                            deserializeProcessorDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        if (el0 != null) { col0.add(el0) }
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
