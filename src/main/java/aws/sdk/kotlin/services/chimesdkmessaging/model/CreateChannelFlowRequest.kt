/*
 * Input for creating a channel flow: the app instance ARN, a name, processors, tags and a client
 * request token, each optional here.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class CreateChannelFlowRequest private constructor(builder: Builder) {
    val appInstanceArn: String? = builder.appInstanceArn
    /**
     * Any string is accepted; nothing in this class generates or checks it.
     */
    val clientRequestToken: String? = builder.clientRequestToken
    val name: String? = builder.name
    val processors: List<Processor>? = builder.processors
    val tags: List<Tag>? = builder.tags

    class Builder {
        var appInstanceArn: String? = null
        var clientRequestToken: String? = null
        var name: String? = null
        var processors: List<Processor>? = null
        var tags: List<Tag>? = null

        fun build(): CreateChannelFlowRequest = CreateChannelFlowRequest(this)
    }
}
