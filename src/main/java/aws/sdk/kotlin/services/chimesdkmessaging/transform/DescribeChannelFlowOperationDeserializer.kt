/*
 * Turns the HTTP response of the DescribeChannelFlow call into either a
 * DescribeChannelFlowResponse or a thrown exception. The class checks the status first. A failure
 * status goes to throwDescribeChannelFlowError, which never returns. Only a success status reaches
 * the body parser, which fills a response builder from the JSON fields it recognises and ignores
 * the rest.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
import aws.sdk.kotlin.services.chimesdkmessaging.model.DescribeChannelFlowResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DescribeChannelFlowOperationDeserializer : HttpDeserialize<DescribeChannelFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeChannelFlowResponse {
        // The error path returns Nothing, so the builder code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) throwDescribeChannelFlowError(context, response)

        val builder = DescribeChannelFlowResponse.Builder()
        // readAll may give null when there is no body; then nothing is parsed, and build() runs on
        // an untouched builder.
        response.body.readAll()?.let { deserializeDescribeChannelFlowOperationBody(builder, it) }
        return builder.build()
    }
}

private suspend fun throwDescribeChannelFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once into payload, and wrappedResponse carries those bytes onward, so the
    // per-code deserializers and setAseErrorMetadata all see the same content.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the headers and payload can't be parsed as a restJson1 error, a generic exception is
        // thrown instead. It keeps the parse failure as its cause and gets metadata with null
        // error details.
        throw ChimeSdkMessagingException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // Each known error code picks its own deserializer. An unrecognised or null code falls to a
    // generic exception that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceFailureException" -> ServiceFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnauthorizedClientException" -> UnauthorizedClientExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottledClientException" -> ThrottledClientExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ChimeSdkMessagingException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the generic fallback,
    // before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeDescribeChannelFlowOperationBody(builder: DescribeChannelFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CHANNELFLOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ChannelFlow"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELFLOW_DESCRIPTOR)
    }

    // Fields are read in payload order. The ChannelFlow field goes to its document deserializer,
    // any other field is skipped, and a null index marks the end of the object and leaves the
    // loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANNELFLOW_DESCRIPTOR.index -> builder.channelFlow = deserializeChannelFlowDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
