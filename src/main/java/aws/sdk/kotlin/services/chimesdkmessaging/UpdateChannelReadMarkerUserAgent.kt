/*
 * A function object with no state of its own that sets Config.staticMetadata to
 * awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object UpdateChannelReadMarkerUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
