/*
 * Writes a Processor model as a JSON object, with its configuration and Lambda settings nested
 * inside it as further objects. serializeProcessorDocument hands
 * serializeProcessorConfigurationDocument to the serializer as the callback for the Configuration
 * field. That function in turn hands off serializeLambdaConfigurationDocument for the Lambda
 * field, so each level opens and closes its own object inside its parent. Each function builds its
 * descriptors fresh on every call and shares no state with the others. Only non-null properties
 * are written, so an unset property leaves no key rather than a JSON null. Enum properties go out
 * as their wire string taken from .value.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.LambdaConfiguration
import aws.sdk.kotlin.services.chimesdkmessaging.model.Processor
import aws.sdk.kotlin.services.chimesdkmessaging.model.ProcessorConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Example: a Processor with name p1, executionOrder 1 and FallbackAction.Abort yields the keys
 * Name "p1", ExecutionOrder 1 and FallbackAction "ABORT", plus a Configuration object if one is
 * set.
 */
internal fun serializeProcessorDocument(serializer: Serializer, input: Processor) {
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Configuration"))
    val EXECUTIONORDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ExecutionOrder"))
    val FALLBACKACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FallbackAction"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    // The object descriptor lists every field the struct may hold; which keys actually appear is
    // decided by the null checks in the block below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(EXECUTIONORDER_DESCRIPTOR)
        field(FALLBACKACTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The function reference lets the serializer write the nested ProcessorConfiguration as an
        // object inside this one, not as a flat value.
        input.configuration?.let { field(CONFIGURATION_DESCRIPTOR, it, ::serializeProcessorConfigurationDocument) }
        input.executionOrder?.let { field(EXECUTIONORDER_DESCRIPTOR, it) }
        // The enum's .value is its wire string, so FallbackAction.Abort is written as "ABORT".
        input.fallbackAction?.let { field(FALLBACKACTION_DESCRIPTOR, it.value) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
}

private fun serializeProcessorConfigurationDocument(serializer: Serializer, input: ProcessorConfiguration) {
    val LAMBDA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Lambda"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAMBDA_DESCRIPTOR)
    }
    // The struct is opened and closed even when lambda is null, so Configuration is then written
    // as an object with no keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.lambda?.let { field(LAMBDA_DESCRIPTOR, it, ::serializeLambdaConfigurationDocument) }
    }
}

private fun serializeLambdaConfigurationDocument(serializer: Serializer, input: LambdaConfiguration) {
    val INVOCATIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InvocationType"))
    val RESOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INVOCATIONTYPE_DESCRIPTOR)
        field(RESOURCEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // InvocationType.Async is written as "ASYNC"; a null invocationType or resourceArn leaves
        // that key out of the Lambda object.
        input.invocationType?.let { field(INVOCATIONTYPE_DESCRIPTOR, it.value) }
        input.resourceArn?.let { field(RESOURCEARN_DESCRIPTOR, it) }
    }
}
