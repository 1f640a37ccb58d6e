/*
 * Gives the transform tests canned HTTP responses to feed deserializers and a Gson view of the
 * request bodies that serializers build. assertError drives a deserializer with such a response
 * and checks that the resulting exception carries the message, error code and request id.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.reflect.KClass
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

val context = ExecutionContext()

/**
 * A null body becomes HttpBody.Empty rather than an empty byte array, so response(200, null) has
 * no payload at all.
 */
fun response(status: Int, body: String?, vararg headers: Pair<String, String>) =
    HttpResponse(HttpStatusCode(status), Headers(*headers), body?.let { ByteArrayContent(it.toByteArray()) } ?: HttpBody.Empty)

/**
 * The !! throws when the request body is empty, because readAll then gives null; a body that is
 * not a JSON object also throws.
 */
suspend fun HttpRequestBuilder.json(): JsonObject = JsonParser.parseString(String(body.readAll()!!)).asJsonObject

/** Feeds the deserializer a 400 carrying [code] in the header and asserts the exception thrown. */
suspend fun assertError(deserializer: HttpDeserialize<*>, code: String, type: KClass<out ChimeSdkMessagingException>) {
    // The message sits under a capital-M Message key and the code only in the header, so the check
    // needs the error reader to accept both.
    val error = response(400, """{"Message":"went wrong"}""", "X-Amzn-ErrorType" to code, "X-Amzn-RequestId" to "req-1")
    // Any other exception type also fails the test; the caught exception comes back typed for the
    // checks below.
    val e = assertFailsWith(type) { deserializer.deserialize(context, error) }
    assertEquals("went wrong", e.message)
    // The code is compared unchanged, so a prefixed code such as "ns#Foo" would not match once the
    // reader reduces it to "Foo".
    assertEquals(code, e.errorCode)
    assertEquals("req-1", e.requestId)
}
