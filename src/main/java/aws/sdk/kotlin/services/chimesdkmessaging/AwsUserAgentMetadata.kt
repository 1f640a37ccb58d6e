package aws.sdk.kotlin.services.chimesdkmessaging

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata

/** This client's user-agent metadata, assigned by every operation's configurer. */
internal val awsUserAgentMetadata = AwsUserAgentMetadata("ChimeSDKMessaging", "0.1.0")
