/*
 * Writes a MessageAttributeValue as a JSON object with a StringValues list member.
 */
package aws.sdk.kotlin.services.chimesdkmessaging.transform

import aws.sdk.kotlin.services.chimesdkmessaging.model.MessageAttributeValue
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMessageAttributeValueDocument(serializer: Serializer, input: MessageAttributeValue) {
    val STRINGVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StringValues"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STRINGVALUES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When stringValues is null the member is left out entirely, while an empty list still
        // writes StringValues as an empty list.
        input.stringValues?.let {
            listField(STRINGVALUES_DESCRIPTOR) {
                // Elements are written in list order, so ["a","b"] becomes StringValues ["a","b"].
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
    }
}
