/*
 * Turns an error response into a BadRequestException. Its message is the body's Message member, or
 * null when there is no body or no Message; the context is unused.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.BadRequestException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class BadRequestExceptionDeserializer : HttpDeserialize<BadRequestException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): BadRequestException =
        BadRequestException(deserializeErrorMessage(response))
}
