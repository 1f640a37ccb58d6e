package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.CreateChannelFlowResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class CreateChannelFlowOperationDeserializer : HttpDeserialize<CreateChannelFlowResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateChannelFlowResponse {
        // throwCreateChannelFlowError returns Nothing, so a non-2xx status always ends here and
        // never reaches the builder.
        if (!response.status.isSuccess()) throwCreateChannelFlowError(context, response)

        val builder = CreateChannelFlowResponse.Builder()
        // A null body leaves the builder untouched, so the response is built with every field
        // unset.
        response.body.readAll()?.let { deserializeCreateChannelFlowOperationBody(builder, it) }
        return builder.build()
    }
}
