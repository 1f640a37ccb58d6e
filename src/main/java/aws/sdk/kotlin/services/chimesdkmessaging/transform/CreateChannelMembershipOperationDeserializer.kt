package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.CreateChannelMembershipResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class CreateChannelMembershipOperationDeserializer : HttpDeserialize<CreateChannelMembershipResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateChannelMembershipResponse {
        // A non-success status goes to throwCreateChannelMembershipError before the body is read
        // as a success payload.
        if (!response.status.isSuccess()) {
            throwCreateChannelMembershipError(context, response)
        }

        val builder = CreateChannelMembershipResponse.Builder()
        
        // If readAll returns null, nothing is deserialized and the response is built from the
        // fresh builder.
        response.body.readAll()?.let { deserializeCreateChannelMembershipOperationBody(builder, it) }
        return builder.build()
    }
}
