/*
 * Conflict error carrying only an optional message; its cause is null.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ConflictException(message: String?) : ChimeSdkMessagingException(message)
