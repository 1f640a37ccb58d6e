/*
 * Access error holding an optional message and no cause.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ForbiddenException(message: String?) : ChimeSdkMessagingException(message)
