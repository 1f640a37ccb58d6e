/*
 * Throttling error with an optional message and a null cause.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ThrottledClientException(message: String?) : ChimeSdkMessagingException(message)
