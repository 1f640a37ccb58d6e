/*
 * Attribute value held as a list of strings. A null list and an empty list are distinct, and the
 * serializer omits only the null one.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.model

class MessageAttributeValue private constructor(builder: Builder) {
    val stringValues: List<String>? = builder.stringValues

    class Builder {
        var stringValues: List<String>? = null

        fun build(): MessageAttributeValue = MessageAttributeValue(this)
    }
}
