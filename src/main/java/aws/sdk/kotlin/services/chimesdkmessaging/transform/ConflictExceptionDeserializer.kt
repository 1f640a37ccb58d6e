/*
 * Builds a ConflictException from an error response, reading the message through the shared
 * deserializeErrorMessage. The ExecutionContext argument is not used.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ConflictException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConflictException =
        ConflictException(deserializeErrorMessage(response))
}
