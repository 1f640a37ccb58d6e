/*
 * Server-side failure error holding only an optional message.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class ServiceFailureException(message: String?) : ChimeSdkMessagingException(message)
