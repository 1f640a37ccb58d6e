/*
 * Turns the HTTP response of the create-channel-flow call into either a CreateChannelFlowResponse
 * or a thrown exception. On a success status, the body bytes go through a JSON struct reader that
 * copies the ChannelFlowArn field into a response builder. Any other status hands control to the
 * error function, which reads the body, decodes the restJson1 error code and chooses a matching
 * exception deserializer. The error function returns Nothing, so only one of the two paths runs
 * for each response.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
import aws.sdk.kotlin.services.chimesdkmessaging.model.CreateChannelFlowResponse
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

internal class CreateChannelFlowOperationDeserializer : HttpDeserialize<CreateChannelFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateChannelFlowResponse {
        // The error function's return type is Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwCreateChannelFlowError(context, response)

        val builder = CreateChannelFlowResponse.Builder()
        // When readAll yields null, the body step is skipped and build() returns a response whose
        // channelFlowArn stays unset.
        response.body.readAll()?.let { deserializeCreateChannelFlowOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwCreateChannelFlowError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has been read into payload here, and these same bytes are handed on through
    // wrappedResponse to the chosen deserializer and to the metadata step.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, a generic exception is thrown with the parse failure
        // as its cause, and its metadata is set from the response with null error details.
        throw ChimeSdkMessagingException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes missing from this list fall back to a generic ChimeSdkMessagingException that carries
    // only the parsed message.
    val exception = when (errorDetails.code) {
        "ResourceLimitExceededException" -> ResourceLimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceFailureException" -> ServiceFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnauthorizedClientException" -> UnauthorizedClientExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottledClientException" -> ThrottledClientExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ChimeSdkMessagingException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen above, both the specific and the
    // generic ones.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateChannelFlowOperationBody(builder: CreateChannelFlowResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The JSON name "ChannelFlowArn" is the key the reader matches, and the field's index is what
    // findNextFieldIndex reports for it.
    val CHANNELFLOWARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ChannelFlowArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELFLOWARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has ended. Unknown keys are skipped, so extra fields
            // in the reply do not break parsing.
            when (findNextFieldIndex()) {
                CHANNELFLOWARN_DESCRIPTOR.index -> builder.channelFlowArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
