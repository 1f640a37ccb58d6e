/*
 * Turns a channel flow callback request into an HTTP POST: the serializer class sets the method,
 * URL and headers, and hands the JSON body to the top-level function below it. That function
 * describes the three body fields with descriptors, writes the ones present into one JSON object
 * and returns its bytes, which become the request's ByteArrayContent.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlowCallbackRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.parameters
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class ChannelFlowCallbackOperationSerializer : HttpSerialize<ChannelFlowCallbackRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ChannelFlowCallbackRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The ARN passes through encodeLabel so its characters are escaped before it becomes
            // the second path segment, giving /channels/{arn}.
            val segments = listOf("channels", "${input.channelArn}".encodeLabel())

            path = segments.joinToString(separator = "/", prefix = "/")
            parameters {
                // The fixed query parameter operation=channel-flow-callback is added to every
                // request this builds.
                append("operation", "channel-flow-callback")
            }

        }
        val payloadBytes = serializeChannelFlowCallbackOperationBody(context, input)
        builder.body = ByteArrayContent(payloadBytes)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and adds application/json
            // only when none is set.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeChannelFlowCallbackOperationBody(context: ExecutionContext, input: ChannelFlowCallbackRequest): ByteArray {
    val serializer = JsonSerializer()
    val CALLBACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CallbackId"))
    val CHANNELMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ChannelMessage"))
    val DELETERESOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("DeleteResource"))
    // The object descriptor registers the three field descriptors that serializeStruct uses to
    // write a single JSON object.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CALLBACKID_DESCRIPTOR)
        field(CHANNELMESSAGE_DESCRIPTOR)
        field(DELETERESOURCE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // fall back to a generated idempotency token when no callback id is given
        input.callbackId?.let { field(CALLBACKID_DESCRIPTOR, it) }
            ?: field(CALLBACKID_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        // A channel message is written as a nested object by
        // serializeChannelMessageCallbackDocument and is left out when null.
        input.channelMessage?.let { field(CHANNELMESSAGE_DESCRIPTOR, it, ::serializeChannelMessageCallbackDocument) }
        // DeleteResource is written unless the request holds false.
        if (input.deleteResource != false) field(DELETERESOURCE_DESCRIPTOR, input.deleteResource)
    }
    return serializer.toByteArray()
}
