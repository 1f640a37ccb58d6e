/*
 * Checks that CreateChannelFlow builds a POST to /channel-flows with a JSON body. The body carries
 * the top-level strings, a processor list nested three objects deep, and a tag list. The test also
 * checks that the response deserializer reads ChannelFlowArn and maps
 * ResourceLimitExceededException to its modeled type.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.CreateChannelFlowRequest
import aws.sdk.kotlin.services.chimesdkmessaging.model.FallbackAction
import aws.sdk.kotlin.services.chimesdkmessaging.model.InvocationType
import aws.sdk.kotlin.services.chimesdkmessaging.model.LambdaConfiguration
import aws.sdk.kotlin.services.chimesdkmessaging.model.Processor
import aws.sdk.kotlin.services.chimesdkmessaging.model.ProcessorConfiguration
import aws.sdk.kotlin.services.chimesdkmessaging.model.ResourceLimitExceededException
import aws.sdk.kotlin.services.chimesdkmessaging.model.Tag
import aws.smithy.kotlin.runtime.http.HttpMethod
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class CreateChannelFlowTest {
    @Test
    fun serializesRequest() = runBlocking {
        val input = CreateChannelFlowRequest.Builder().apply {
            appInstanceArn = "arn:app"
            clientRequestToken = "token-1"
            name = "flow"
            // One processor sets every field: its configuration holds a Lambda block, and its two
            // enums must appear as "ABORT" and "ASYNC".
            processors = listOf(Processor.Builder().apply {
                name = "p1"
                executionOrder = 1
                fallbackAction = FallbackAction.Abort
                configuration = ProcessorConfiguration.Builder().apply {
                    lambda = LambdaConfiguration.Builder().apply {
                        resourceArn = "arn:lambda"
                        invocationType = InvocationType.Async
                    }.build()
                }.build()
            }.build())
            tags = listOf(Tag.Builder().apply { key = "team"; value = "chat" }.build())
        }.build()
        val built = CreateChannelFlowOperationSerializer().serialize(context, input)
        assertEquals(HttpMethod.POST, built.method)
        assertEquals("/channel-flows", built.url.path)
        assertEquals("application/json", built.headers["Content-Type"])
        // The expected text lists processor keys in a different order from the one the serializer
        // writes (Configuration, ExecutionOrder, FallbackAction, Name). It still matches because
        // the two sides are compared as parsed JSON trees.
        val expected = """{"AppInstanceArn":"arn:app","ClientRequestToken":"token-1","Name":"flow",
            "Processors":[{"Name":"p1","Configuration":{"Lambda":{"ResourceArn":"arn:lambda","InvocationType":"ASYNC"}},
            "ExecutionOrder":1,"FallbackAction":"ABORT"}],"Tags":[{"Key":"team","Value":"chat"}]}"""
        assertEquals(JsonParser.parseString(expected), built.json())
    }

    @Test
    fun deserializesResponseAndModeledError() = runBlocking {
        val result = CreateChannelFlowOperationDeserializer().deserialize(context, response(200, """{"ChannelFlowArn":"arn:flow"}"""))
        assertEquals("arn:flow", result.channelFlowArn)
        assertError(CreateChannelFlowOperationDeserializer(), "ResourceLimitExceededException", ResourceLimitExceededException::class)
    }
}
