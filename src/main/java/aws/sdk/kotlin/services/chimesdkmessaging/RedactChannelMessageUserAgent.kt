/*
 * A stateless callable object that copies the shared awsUserAgentMetadata into the given
 * user-agent Config.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object RedactChannelMessageUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
