package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.DescribeChannelMembershipForAppInstanceUserResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class DescribeChannelMembershipForAppInstanceUserOperationDeserializer :
    HttpDeserialize<DescribeChannelMembershipForAppInstanceUserResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        response: HttpResponse,
    ): DescribeChannelMembershipForAppInstanceUserResponse {
        // Any non-success status throws here, so nothing below runs for error responses.
        if (!response.status.isSuccess()) throwDescribeChannelMembershipForAppInstanceUserError(context, response)

        val builder = DescribeChannelMembershipForAppInstanceUserResponse.Builder()

        val payload = response.body.readAll()
        // When the body is empty, readAll gives null and the response is built with every field
        // left unset rather than failing.
        if (payload != null) {
            deserializeDescribeChannelMembershipForAppInstanceUserOperationBody(builder, payload)
        }
        return builder.build()
    }
}
