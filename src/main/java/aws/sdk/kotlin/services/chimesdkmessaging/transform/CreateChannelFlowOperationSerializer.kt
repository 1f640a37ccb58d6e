/*
 * Builds the HTTP request for creating a channel flow: a POST to /channel-flows with a JSON body.
 * serialize sets the method and path, then calls serializeCreateChannelFlowOperationBody for the
 * payload bytes and marks them as JSON. The body function writes each non-null top-level field
 * under its JSON name. It delegates each processor and tag element to serializeProcessorDocument
 * and serializeTagDocument.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.CreateChannelFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateChannelFlowOperationSerializer : HttpSerialize<CreateChannelFlowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateChannelFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/channel-flows"
        }

        val payload = serializeCreateChannelFlowOperationBody(context, input)
        // The payload is always wrapped in ByteArrayContent, even when the bytes describe an empty
        // object.
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type that is already on the builder as it is.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeCreateChannelFlowOperationBody(context: ExecutionContext, input: CreateChannelFlowRequest): ByteArray {
    val serializer = JsonSerializer()
    
    // The JsonSerialName strings here become the literal keys in the request body.
    val APPINSTANCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AppInstanceArn"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientRequestToken"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val PROCESSORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Processors"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPINSTANCEARN_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROCESSORS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out instead of being written as JSON null. For example, a request
        // with only name set produces an object holding just the "Name" key.
        input.appInstanceArn?.let { field(APPINSTANCEARN_DESCRIPTOR, it) }
        input.clientRequestToken?.let { field(CLIENTREQUESTTOKEN_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // Only null is skipped, so an empty processors list is still written as an empty
        // "Processors" array.
        input.processors?.let {
            listField(PROCESSORS_DESCRIPTOR) {
                // Each element is written through its own document serializer, so nested fields
                // follow the rules in serializeProcessorDocument and not the ones in this
                // function.
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeProcessorDocument))
                }
            }
        }
        input.tags?.let {
            listField(TAGS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                }
            }
        }
    }
    // The bytes are read only after serializeStruct has closed the object.
    return serializer.toByteArray()
}
