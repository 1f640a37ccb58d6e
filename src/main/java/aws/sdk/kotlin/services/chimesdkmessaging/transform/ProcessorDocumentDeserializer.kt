/*
 * Reads a Processor from JSON, going down into nested objects. The Configuration member is read by
 * a private helper, which in turn reads its Lambda member with a second helper. Each level
 * declares its own descriptors, loops over keys until its object ends, and builds its result, so a
 * processor is returned only after its configuration and Lambda settings are read. All three
 * functions read from the one Deserializer passed in, so the nested helpers continue from where
 * the outer loop stopped.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.FallbackAction
import aws.sdk.kotlin.services.chimesdkmessaging.model.InvocationType
import aws.sdk.kotlin.services.chimesdkmessaging.model.LambdaConfiguration
import aws.sdk.kotlin.services.chimesdkmessaging.model.Processor
import aws.sdk.kotlin.services.chimesdkmessaging.model.ProcessorConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeProcessorDocument(deserializer: Deserializer): Processor {
    val builder = Processor.Builder()
    // The Struct kind marks Configuration as a nested object rather than a scalar.
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))
    val EXECUTIONORDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ExecutionOrder"))
    val FALLBACKACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FallbackAction"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(EXECUTIONORDER_DESCRIPTOR)
        field(FALLBACKACTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // This passes the same deserializer, so the helper reads the Configuration object
                // at the current position and returns once that object ends.
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeProcessorConfigurationDocument(deserializer)
                // Read as an Int; no range check and no uniqueness check across processors is made
                // here.
                EXECUTIONORDER_DESCRIPTOR.index -> builder.executionOrder = deserializeInt()
                // A value other than CONTINUE or ABORT becomes FallbackAction.Unknown holding the
                // original string.
                FALLBACKACTION_DESCRIPTOR.index -> builder.fallbackAction = deserializeString().let { FallbackAction.fromValue(it) }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Private, so it is reached only through deserializeProcessorDocument; if the Lambda key is
 * absent, lambda stays null.
 */
private fun deserializeProcessorConfigurationDocument(deserializer: Deserializer): ProcessorConfiguration {
    val builder = ProcessorConfiguration.Builder()
    val LAMBDA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Lambda"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAMBDA_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LAMBDA_DESCRIPTOR.index -> builder.lambda = deserializeLambdaConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

private fun deserializeLambdaConfigurationDocument(deserializer: Deserializer): LambdaConfiguration {
    val builder = LambdaConfiguration.Builder()
    val INVOCATIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InvocationType"))
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INVOCATIONTYPE_DESCRIPTOR)
        field(RESOURCEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // ASYNC maps to InvocationType.Async, and anything else, such as "SYNC", is kept
                // as Unknown("SYNC").
                INVOCATIONTYPE_DESCRIPTOR.index -> builder.invocationType = deserializeString().let { InvocationType.fromValue(it) }
                RESOURCEARN_DESCRIPTOR.index -> builder.resourceArn = deserializeString()
                // Stops at the end of the Lambda object, and extra keys are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
