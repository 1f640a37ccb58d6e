/*
 * Converts the HTTP response of DescribeChannelMembershipForAppInstanceUser into a typed response
 * or a thrown exception. deserialize routes failure statuses to an error helper that always
 * throws. Success statuses flow into a builder that a JSON body parser fills. The error helper
 * first parses the restJson1 error code, then maps it to a specific exception. Every thrown
 * exception gets response metadata attached.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
import aws.sdk.kotlin.services.chimesdkmessaging.model.DescribeChannelMembershipForAppInstanceUserResponse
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

class DescribeChannelMembershipForAppInstanceUserOperationDeserializer :
    HttpDeserialize<DescribeChannelMembershipForAppInstanceUserResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        response: HttpResponse,
    ): DescribeChannelMembershipForAppInstanceUserResponse {
        // Because the helper returns Nothing, execution continues past this line only for success
        // statuses.
        if (!response.status.isSuccess()) throwDescribeChannelMembershipForAppInstanceUserError(context, response)

        val builder = DescribeChannelMembershipForAppInstanceUserResponse.Builder()

        val payload = response.body.readAll()
        // A null payload means there is no body to parse, so the response is built with its
        // membership left unset.
        if (payload != null) {
            deserializeDescribeChannelMembershipForAppInstanceUserOperationBody(builder, payload)
        }
        return builder.build()
    }
}

private suspend fun throwDescribeChannelMembershipForAppInstanceUserError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is consumed here. withPayload re-wraps those bytes so later deserializers can still
    // read them.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that can't be parsed as an error still yields an exception. It holds the original
        // failure as cause and null details.
        throw ChimeSdkMessagingException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // Six error codes map to dedicated deserializers. Any other code, or a missing one, becomes a
    // generic exception built from the parsed message alone.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceFailureException" -> ServiceFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnauthorizedClientException" -> UnauthorizedClientExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottledClientException" -> ThrottledClientExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ChimeSdkMessagingException(errorDetails.message)
    }

    // Metadata comes from the wrapped response and the parsed details, so even the generic
    // fallback carries them.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeDescribeChannelMembershipForAppInstanceUserOperationBody(
    builder: DescribeChannelMembershipForAppInstanceUserResponse.Builder,
    payload: ByteArray,
) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call, and they name the one JSON field this response
    // reads.
    val CHANNELMEMBERSHIP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ChannelMembership"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELMEMBERSHIP_DESCRIPTOR)
    }

    // The loop pulls field indexes until findNextFieldIndex returns null. ChannelMembership is
    // parsed as a membership summary document, and unknown fields are skipped so that extra keys
    // don't stop parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHANNELMEMBERSHIP_DESCRIPTOR.index -> builder.channelMembership = deserializeChannelMembershipForAppInstanceUserSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
