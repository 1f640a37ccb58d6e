/*
 * ARN and name pair used for channel creators, inviters and members; both fields are nullable.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class Identity private constructor(builder: Builder) {
    val arn: String? = builder.arn
    val name: String? = builder.name

    class Builder {
        var arn: String? = null
        var name: String? = null

        fun build(): Identity = Identity(this)
    }
}
