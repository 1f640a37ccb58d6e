/*
 * Service error with a message that may be null and no cause.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class BadRequestException(message: String?) : ChimeSdkMessagingException(message)
