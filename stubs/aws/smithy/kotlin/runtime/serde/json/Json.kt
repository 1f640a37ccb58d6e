// Stand-in for the JSON serde runtime: reads and writes through Gson's streaming JsonReader and
// JsonWriter.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringWriter

class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().first().name

class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val buffer = StringWriter()
    private val writer = JsonWriter(buffer)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { writer.beginObject() }
    override fun endStruct() { writer.endObject() }
    override fun field(descriptor: SdkFieldDescriptor, value: String) { writer.name(descriptor.serialName).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) { writer.name(descriptor.serialName).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Int) { writer.name(descriptor.serialName).value(value.toLong()) }

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        writer.name(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        writer.name(descriptor.serialName).beginArray()
        block()
        writer.endArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        writer.name(descriptor.serialName).beginObject()
        block()
        writer.endObject()
    }

    override fun serializeString(value: String) { writer.value(value) }
    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    override fun entry(key: String, value: SdkSerializable) {
        writer.name(key)
        value.serialize(this)
    }

    fun toByteArray(): ByteArray {
        writer.flush()
        return buffer.toString().toByteArray()
    }
}

class JsonDeserializer(payload: ByteArray) : Deserializer, ElementIterator {
    private val reader = JsonReader(payload.inputStream().reader())

    override fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        reader.beginObject()
        return JsonFieldIterator(reader, descriptor, this)
    }

    override fun beginList(descriptor: SdkFieldDescriptor): ElementIterator = apply { reader.beginArray() }

    override fun hasNextElement(): Boolean = reader.hasNext() || false.also { reader.endArray() }
    override fun nextHasValue(): Boolean = reader.peek() != JsonToken.NULL
    override fun deserializeString(): String = reader.nextString()
    override fun deserializeInt(): Int = reader.nextInt()
    override fun deserializeNull(): Nothing? = reader.nextNull().let { null }
}

private class JsonFieldIterator(
    private val reader: JsonReader,
    private val descriptor: SdkObjectDescriptor,
    primitives: PrimitiveDeserializer,
) : FieldIterator, PrimitiveDeserializer by primitives {
    override fun findNextFieldIndex(): Int? {
        if (!reader.hasNext()) {
            reader.endObject()
            return null
        }
        val name = reader.nextName()
        return descriptor.fields.firstOrNull { it.serialName == name }?.index ?: -1
    }

    override fun skipValue() = reader.skipValue()
}
