/*
 * Reads the whole response body, parses it as a JSON object, and keeps only the Message member
 * while skipping every other key.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads the Message member of a modeled error body; every ...ExceptionDeserializer shares it.
 */
internal suspend fun deserializeErrorMessage(response: HttpResponse): String? {
    // If reading the body gives null, the function returns null at once, before any JSON parsing.
    val payload = response.body.readAll() ?: return null
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // This stays null when the object has no Message key.
    var message: String? = null
    JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If Message appears twice, the later value wins. For {"Message":"ChannelArn is
                // not valid"}, the result is "ChannelArn is not valid".
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return message
}
