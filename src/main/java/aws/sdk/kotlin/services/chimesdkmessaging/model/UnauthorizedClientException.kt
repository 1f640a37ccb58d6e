/*
 * Authorization error carrying a nullable message and no cause.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class UnauthorizedClientException(message: String?) : ChimeSdkMessagingException(message)
