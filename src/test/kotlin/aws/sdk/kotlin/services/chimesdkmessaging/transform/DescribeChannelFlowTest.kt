/*
 * Checks that DescribeChannelFlow sends a body-less GET addressed by the flow ARN. It also checks
 * that the response deserializer fills a ChannelFlow with fractional and whole-second timestamps
 * and a nested processor list, and maps ForbiddenException.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.DescribeChannelFlowRequest
import aws.sdk.kotlin.services.chimesdkmessaging.model.FallbackAction
import aws.sdk.kotlin.services.chimesdkmessaging.model.ForbiddenException
import aws.sdk.kotlin.services.chimesdkmessaging.model.InvocationType
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlinx.coroutines.runBlocking
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class DescribeChannelFlowTest {
    @Test
    fun serializesRequest() = runBlocking {
        val input = DescribeChannelFlowRequest.Builder().apply { channelFlowArn = "arn:aws:chime:app/flow-1" }.build()
        val built = DescribeChannelFlowOperationSerializer().serialize(context, input)
        assertEquals(HttpMethod.GET, built.method)
        // The ARN is encoded into one path segment: ':' becomes %3A and '/' becomes %2F, so
        // "app/flow-1" appears as "app%2Fflow-1".
        assertEquals("/channel-flows/arn%3Aaws%3Achime%3Aapp%2Fflow-1", built.url.path)
        // assertSame requires the shared HttpBody.Empty object itself, not just some body of zero
        // length.
        assertSame(HttpBody.Empty, built.body)
    }

    @Test
    fun deserializesResponseAndModeledError() = runBlocking {
        val body = """{"ChannelFlow":{"ChannelFlowArn":"arn:flow","Name":"flow","CreatedTimestamp":1600000000.5,
            "LastUpdatedTimestamp":1600000100,"Processors":[{"Name":"p1","ExecutionOrder":2,"FallbackAction":"CONTINUE",
            "Configuration":{"Lambda":{"ResourceArn":"arn:lambda","InvocationType":"ASYNC"}}}]}}"""
        val flow = DescribeChannelFlowOperationDeserializer().deserialize(context, response(200, body)).channelFlow!!
        assertEquals("arn:flow", flow.channelFlowArn)
        assertEquals("flow", flow.name)
        // A fractional timestamp keeps its sub-second part: 1600000000.5 becomes 1600000000
        // seconds plus 500_000_000 nanoseconds.
        assertEquals(Instant.ofEpochSecond(1600000000, 500_000_000), flow.createdTimestamp?.value)
        assertEquals(Instant.ofEpochSecond(1600000100), flow.lastUpdatedTimestamp?.value)
        // single() fails unless the list holds exactly one processor, which also guards against
        // extra or missing entries.
        val processor = flow.processors!!.single()
        assertEquals("p1", processor.name)
        assertEquals(2, processor.executionOrder)
        assertEquals(FallbackAction.Continue, processor.fallbackAction)
        assertEquals("arn:lambda", processor.configuration?.lambda?.resourceArn)
        assertEquals(InvocationType.Async, processor.configuration?.lambda?.invocationType)
        assertError(DescribeChannelFlowOperationDeserializer(), "ForbiddenException", ForbiddenException::class)
    }
}
