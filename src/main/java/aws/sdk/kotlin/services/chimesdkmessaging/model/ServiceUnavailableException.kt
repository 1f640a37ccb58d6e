/*
 * Unavailability error holding only an optional message and no cause.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ServiceUnavailableException(message: String?) : ChimeSdkMessagingException(message)
