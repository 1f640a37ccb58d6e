/*
 * A singleton config function that sets the user-agent Config's static metadata to
 * awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object PutChannelMembershipPreferencesUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
