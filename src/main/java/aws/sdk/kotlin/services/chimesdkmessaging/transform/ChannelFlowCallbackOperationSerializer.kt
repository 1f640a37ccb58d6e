package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlowCallbackRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.parameters
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

internal class ChannelFlowCallbackOperationSerializer : HttpSerialize<ChannelFlowCallbackRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ChannelFlowCallbackRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The ARN is label-encoded so characters such as '/' or ':' stay inside one path
            // segment.
            val segments = listOf("channels", "${input.channelArn}".encodeLabel())

            // This yields "/channels/<encoded ARN>?operation=channel-flow-callback".
            path = segments.joinToString(separator = "/", prefix = "/")
            parameters {
                append("operation", "channel-flow-callback")
            }

        }
        val payloadBytes = serializeChannelFlowCallbackOperationBody(context, input)
        builder.body = ByteArrayContent(payloadBytes)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
