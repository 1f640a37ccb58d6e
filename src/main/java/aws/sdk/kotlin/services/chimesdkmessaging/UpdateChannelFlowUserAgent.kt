/*
 * Configures user-agent middleware by setting its static metadata to the shared
 * awsUserAgentMetadata value.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object UpdateChannelFlowUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
