// Builds a DescribeChannelFlow request and reads a channel-flow-callback response and error.
import aws.sdk.kotlin.services.chimesdkmessaging.model.ChimeSdkMessagingException
import aws.sdk.kotlin.services.chimesdkmessaging.model.DescribeChannelFlowRequest
import aws.sdk.kotlin.services.chimesdkmessaging.transform.ChannelFlowCallbackOperationDeserializer
import aws.sdk.kotlin.services.chimesdkmessaging.transform.DescribeChannelFlowOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking

/**
 * Runs the suspend serialize and deserialize calls inside a blocking coroutine, so main can call
 * them directly and returns only after all three steps finish.
 */
fun main(): Unit = runBlocking {
    val context = ExecutionContext()
    val input = DescribeChannelFlowRequest.Builder().apply {
        channelFlowArn = "arn:aws:chime:us-east-1:111122223333:app-instance/app-1/channel-flow/flow-1"
    }.build()
    // Serializes the request without sending it; only the method and path of the result are
    // printed.
    val request = DescribeChannelFlowOperationSerializer().serialize(context, input)
    println("${request.method} ${request.url.path}")

    val deserializer = ChannelFlowCallbackOperationDeserializer()
    val body = """{"CallbackId":"callback-1","ChannelArn":"arn:aws:chime:us-east-1:111122223333:app-instance/app-1/channel/chan-1"}"""
    // Builds an HTTP 200 response in memory from the JSON above and maps it to the response type.
    // CallbackId and ChannelArn come from the body.
    val response = deserializer.deserialize(context, HttpResponse(HttpStatusCode(200), Headers(), ByteArrayContent(body.toByteArray())))
    println("CallbackId: ${response.callbackId}")
    println("ChannelArn: ${response.channelArn}")

    val errorBody = """{"Message":"ChannelArn is not valid"}"""
    // Uses the same deserializer on a 400 status with an X-Amzn-ErrorType header and a Message
    // body. The catch prints the class name and message of whatever ChimeSdkMessagingException
    // results.
    val error = HttpResponse(HttpStatusCode(400), Headers("X-Amzn-ErrorType" to "BadRequestException"), ByteArrayContent(errorBody.toByteArray()))
    try {
        deserializer.deserialize(context, error)
    } catch (e: ChimeSdkMessagingException) {
        println("${e::class.simpleName}: ${e.message}")
    }
}
