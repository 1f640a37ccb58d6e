/*
 * Builds an UnauthorizedClientException from an error HTTP response. The only value passed to its
 * constructor is the message that deserializeErrorMessage extracts from that response.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.UnauthorizedClientException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class UnauthorizedClientExceptionDeserializer : HttpDeserialize<UnauthorizedClientException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UnauthorizedClientException =
        UnauthorizedClientException(deserializeErrorMessage(response))
}
