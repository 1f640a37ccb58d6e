package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlowCallbackResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ChannelFlowCallbackOperationDeserializer : HttpDeserialize<ChannelFlowCallbackResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ChannelFlowCallbackResponse {
        // Error statuses go to throwChannelFlowCallbackError before any body parsing.
        if (!response.status.isSuccess()) {
            throwChannelFlowCallbackError(context, response)
        }

        val builder = ChannelFlowCallbackResponse.Builder()
        // When readAll gives null, nothing is parsed and an empty response is built.
        response.body.readAll()?.let { payload ->
            deserializeChannelFlowCallbackOperationBody(builder, payload)
        }

        return builder.build()
    }
}
