/*
 * Tests the ChannelFlowCallback operation in both directions. A ChannelFlowCallbackRequest is
 * turned into an HTTP request, and success and error responses are turned into results or thrown
 * exceptions. Each test builds its input through request, which varies only the callback id and
 * the DeleteResource flag. Bodies are compared as parsed Gson trees, so key order and the line
 * breaks inside the expected strings do not affect the result.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.BadRequestException
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelFlowCallbackRequest
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChannelMessageCallback
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
import aws.sdk.kotlin.services.chimesdkmessaging.model.ConflictException
import aws.sdk.kotlin.services.chimesdkmessaging.model.MessageAttributeValue
import aws.sdk.kotlin.services.chimesdkmessaging.model.PushNotificationConfiguration
import aws.sdk.kotlin.services.chimesdkmessaging.model.PushNotificationType
import aws.smithy.kotlin.runtime.http.HttpMethod
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ChannelFlowCallbackTest {
    private val channelArn = "arn:aws:chime:us-east-1:111122223333:app-instance/app-1/channel/chan-1"

    /**
     * The message part of every input is the same: a push notification plus one attribute "topic"
     * with two string values. So each serialized body covers a nested struct, a map and a list.
     */
    private fun request(callbackId: String?, deleteResource: Boolean) = ChannelFlowCallbackRequest.Builder().apply {
        this.callbackId = callbackId
        // The qualified this is needed because inside apply the bare name channelArn resolves to
        // the builder's own property, not the test's value.
        this.channelArn = this@ChannelFlowCallbackTest.channelArn
        this.deleteResource = deleteResource
        channelMessage = ChannelMessageCallback.Builder().apply {
            messageId = "msg-1"
            content = "hello"
            pushNotification = PushNotificationConfiguration.Builder().apply {
                title = "New"
                type = PushNotificationType.Voip
            }.build()
            messageAttributes = mapOf("topic" to MessageAttributeValue.Builder().apply { stringValues = listOf("a", "b") }.build())
        }.build()
    }.build()

    @Test
    fun serializesRequest() = runBlocking {
        val built = ChannelFlowCallbackOperationSerializer().serialize(context, request("cb-1", true))
        assertEquals(HttpMethod.POST, built.method)
        // The whole ARN is percent-encoded into a single path segment: each ':' becomes %3A and
        // each '/' becomes %2F. For example, "app-instance/app-1" appears as
        // "app-instance%2Fapp-1".
        assertEquals("/channels/arn%3Aaws%3Achime%3Aus-east-1%3A111122223333%3Aapp-instance%2Fapp-1%2Fchannel%2Fchan-1", built.url.path)
        // The operation is selected by this query parameter, while the path carries only the
        // channel.
        assertEquals(listOf("operation" to "channel-flow-callback"), built.url.parameters)
        assertEquals("application/json", built.headers["content-type"])
        val expected = """{"CallbackId":"cb-1","ChannelMessage":{"MessageId":"msg-1","Content":"hello",
            "PushNotification":{"Title":"New","Type":"VOIP"},"MessageAttributes":{"topic":{"StringValues":["a","b"]}}},
            "DeleteResource":true}"""
        assertEquals(JsonParser.parseString(expected), built.json())
    }

    @Test
    fun generatesCallbackIdAndLeavesOutFalseDeleteResource() = runBlocking {
        val first = ChannelFlowCallbackOperationSerializer().serialize(context, request(null, false)).json()
        val second = ChannelFlowCallbackOperationSerializer().serialize(context, request(null, false)).json()
        assertTrue(first["CallbackId"].asString.isNotBlank())
        assertNotEquals(first["CallbackId"], second["CallbackId"])
        assertFalse(first.has("DeleteResource"))
    }

    @Test
    fun deserializesResponseAndModeledError() = runBlocking {
        val body = """{"CallbackId":"cb-1","ChannelArn":"$channelArn"}"""
        val result = ChannelFlowCallbackOperationDeserializer().deserialize(context, response(200, body))
        assertEquals("cb-1", result.callbackId)
        assertEquals(channelArn, result.channelArn)
        assertError(ChannelFlowCallbackOperationDeserializer(), "BadRequestException", BadRequestException::class)
    }

    @Test
    fun errorCodeRules() = runBlocking {
        val deserializer = ChannelFlowCallbackOperationDeserializer()
        // Code from the body's __type, without namespace and suffix.
        val typed = response(409, """{"__type":"com.example#ConflictException:http://doc","Message":"busy"}""")
        assertEquals("busy", assertFailsWith<ConflictException> { deserializer.deserialize(context, typed) }.message)

        // With no __type in the body, the code comes from the X-Amzn-ErrorType header.
        // NotFoundException is not matched to a modeled type by this deserializer, so the base
        // exception is thrown. It keeps the code and reads the message from the lowercase message
        // key.
        val unknown = response(400, """{"message":"odd"}""", "X-Amzn-ErrorType" to "NotFoundException")
        val base = assertFailsWith<ChimeSdkMessagingException> { deserializer.deserialize(context, unknown) }
        // Comparing classes exactly rules out a modeled subclass, which assertFailsWith alone
        // would accept.
        assertEquals(ChimeSdkMessagingException::class, base::class)
        assertEquals("odd", base.message)
        assertEquals("NotFoundException", base.errorCode)

        // A body that cannot be parsed as JSON gives the base exception with a fixed message. The
        // parse failure becomes its cause, and no error code is set.
        val broken = assertFailsWith<ChimeSdkMessagingException> { deserializer.deserialize(context, response(500, "<html>")) }
        assertEquals("Failed to parse response as 'restJson1' error", broken.message)
        assertIs<Exception>(broken.cause)
        assertNull(broken.errorCode)
    }

    @Test
    fun emptySuccessBodyGivesEmptyResponse() = runBlocking {
        // A success response without a body yields a result with every field null instead of a
        // parse failure.
        val result = ChannelFlowCallbackOperationDeserializer().deserialize(context, response(200, null))
        assertNull(result.callbackId)
        assertNull(result.channelArn)
    }
}
