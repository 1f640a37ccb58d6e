package aws.sdk.kotlin.services.chimesdkmessaging.model

import aws.sdk.kotlin.runtime.AwsServiceException

/** Base of the exceptions this service's operations throw. */
open class ChimeSdkMessagingException(message: String?, cause: Throwable?) : AwsServiceException(message, cause) {
    constructor(message: String?) : this(message, null)
}
