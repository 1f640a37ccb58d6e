/*
 * Turns an error HTTP response into a ResourceLimitExceededException. Its message is read from the
 * response by deserializeErrorMessage, and the constructor receives only that message.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.ResourceLimitExceededException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ResourceLimitExceededExceptionDeserializer : HttpDeserialize<ResourceLimitExceededException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceLimitExceededException =
        ResourceLimitExceededException(deserializeErrorMessage(response))
}
