/*
 * Passed wherever a (Config) -> Unit is expected, it sets staticMetadata to awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object SendChannelMessageUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
