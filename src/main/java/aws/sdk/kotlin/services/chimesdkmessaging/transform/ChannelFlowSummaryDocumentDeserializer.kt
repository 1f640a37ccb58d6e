/*
 * Reads a JSON summary object into a ChannelFlowSummary, copying ChannelFlowArn, Name and
 * Processors into a builder as each key is met and building it once the object is exhausted.
 * Fields are walked as in the full ChannelFlow reader but without timestamps, and each Processors
 * element goes through deserializeProcessorDocument.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlowSummary
import aws.sdk.kotlin.services.chimesdkmessaging.model.Processor
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeChannelFlowSummaryDocument(deserializer: Deserializer): ChannelFlowSummary {
    val builder = ChannelFlowSummary.Builder()
    val CHANNELFLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelFlowArn"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PROCESSORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Processors"))
    // The when below matches fields by the index each descriptor holds after registration here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELFLOWARN_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROCESSORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANNELFLOWARN_DESCRIPTOR.index -> builder.channelFlowArn = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PROCESSORS_DESCRIPTOR.index -> builder.processors = deserializer.deserializeList(PROCESSORS_DESCRIPTOR) {
                    val col0 = mutableListOf<Processor>()
                    while (hasNextElement()) {
                        // A null array element is read past with deserializeNull and left out, so
                        // the list may be shorter than the JSON array.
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
                // A null index means the object has no more fields; any other unknown key is
                // skipped, so extra fields in a response do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
