/*
 * Turns the HTTP reply to the channel flow callback operation into either a
 * ChannelFlowCallbackResponse or a thrown exception. deserialize first checks the status. A
 * non-success status goes to throwChannelFlowCallbackError, which reads the body, decodes the
 * restJson1 error code and picks a matching exception deserializer. A success status has its body
 * read and parsed for the CallbackId and ChannelArn members. Both paths read the body with
 * readAll, and the error path wraps the response with the bytes it read so that later readers see
 * the same payload.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlowCallbackResponse
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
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

class ChannelFlowCallbackOperationDeserializer : HttpDeserialize<ChannelFlowCallbackResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ChannelFlowCallbackResponse {
        // throwChannelFlowCallbackError returns Nothing, so the code past this check runs only for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwChannelFlowCallbackError(context, response)
        }

        val builder = ChannelFlowCallbackResponse.Builder()
        // A null result from readAll means there is no body, and the response is then built with
        // no fields set.
        response.body.readAll()?.let { payload ->
            deserializeChannelFlowCallbackOperationBody(builder, payload)
        }

        return builder.build()
    }
}

/**
 * Always ends by throwing; the thrown exception carries metadata from the wrapped response and,
 * when decoding worked, the parsed error details.
 */
private suspend fun throwChannelFlowCallbackError(context:
        ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed by readAll above, so the per-error deserializers are
    // given this wrapped response carrying the same payload.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be decoded at all, a generic exception wraps the cause, and
        // null is passed because there are no error details.
        throw ChimeSdkMessagingException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // The error code picks the exception deserializer; any code not listed here falls back to a
    // generic exception built from the decoded message.
    throw (when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceFailureException" -> ServiceFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnauthorizedClientException" -> UnauthorizedClientExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottledClientException" -> ThrottledClientExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ChimeSdkMessagingException(errorDetails.message)
    }).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
/**
 * Fills the builder from a success payload; members other than CallbackId and ChannelArn are
 * skipped, and the loop stops when the object ends.
 */
private fun deserializeChannelFlowCallbackOperationBody(builder: ChannelFlowCallbackResponse.Builder,
        payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CALLBACKID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,
            JsonSerialName("CallbackId"))
    val CHANNELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,
            JsonSerialName("ChannelArn"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CALLBACKID_DESCRIPTOR)
        field(CHANNELARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CALLBACKID_DESCRIPTOR.index -> builder.callbackId = deserializeString()
                CHANNELARN_DESCRIPTOR.index -> builder.channelArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
