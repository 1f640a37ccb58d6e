/*
 * Sets the user-agent Config's staticMetadata to the package-level awsUserAgentMetadata value on
 * every call.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

internal object TagResourceUserAgent : (Config) -> Unit {
    override fun invoke(t: Config) {
        t.staticMetadata = awsUserAgentMetadata
    }
}
