/*
 * Builds the HTTP request for DescribeChannelFlow: a GET with no body, whose path carries the
 * channel flow ARN as its only input.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.DescribeChannelFlowRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class DescribeChannelFlowOperationSerializer : HttpSerialize<DescribeChannelFlowRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeChannelFlowRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.GET

        builder.url {
            val segments = listOf(
                "channel-flows",
                input.channelFlowArn.toString().encodeLabel(),
            )

            // For example, segments ["channel-flows", "abc"] give "/channel-flows/abc". The prefix
            // adds the leading slash, and the separator goes only between segments.
            path = segments.joinToString(separator = "/", prefix = "/")
        }

        return builder
    }
}
