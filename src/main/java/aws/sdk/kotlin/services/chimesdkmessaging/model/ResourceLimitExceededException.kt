/*
 * Limit error with a nullable message and no cause.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ResourceLimitExceededException(message: String?) : ChimeSdkMessagingException(message)
