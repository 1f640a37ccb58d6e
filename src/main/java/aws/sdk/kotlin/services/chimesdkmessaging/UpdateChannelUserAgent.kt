/*
 * A (Config) -> Unit singleton whose only effect is setting staticMetadata to
 * awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object UpdateChannelUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
