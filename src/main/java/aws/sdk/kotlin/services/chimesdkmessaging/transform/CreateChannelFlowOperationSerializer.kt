package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.CreateChannelFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class CreateChannelFlowOperationSerializer : HttpSerialize<CreateChannelFlowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateChannelFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Fixed path with no labels or query parameters; all input goes in the JSON body.
        builder.url {
            path = "/channel-flows"
        }

        val payload = serializeCreateChannelFlowOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the request and only adds the JSON
            // default when none is set.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
