/*
 * Runs each listed operation's user-agent configurer against a fresh UserAgent.Config and checks
 * that it sets the static service id and version.
 */
package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import kotlin.test.Test
import kotlin.test.assertEquals

class UserAgentTest {
    @Test
    fun everyOperationSetsTheServiceMetadata() {
        val configurers = listOf(
            PutChannelMembershipPreferencesUserAgent, RedactChannelMessageUserAgent, SendChannelMessageUserAgent,
            TagResourceUserAgent, UntagResourceUserAgent, UpdateChannelFlowUserAgent,
            UpdateChannelMessageUserAgent, UpdateChannelReadMarkerUserAgent, UpdateChannelUserAgent,
        )
        for (configurer in configurers) {
            // A new Config per configurer keeps one operation's metadata from masking a missing
            // setting in the next one.
            val config = UserAgent.Config()
            configurer(config)
            assertEquals("ChimeSDKMessaging", config.staticMetadata?.serviceId)
            assertEquals("0.1.0", config.staticMetadata?.version)
        }
    }
}
