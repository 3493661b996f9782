// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import java.math.BigDecimal
import java.math.RoundingMode

class JsonSerialName(internal val name: String) : FieldTrait

class IgnoreKey(internal val key: String) : FieldTrait

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().firstOrNull()?.name
        ?: throw IllegalStateException("field descriptor has no JsonSerialName")

// ---- writing: builds a JSON tree, then prints it ----

class JsonSerializer : Serializer {
    private var root: JsonElement? = null

    // The output is built as a kotlinx.serialization tree and printed only in toByteArray, whereas
    // the library's JsonSerializer writes through a streaming JSON writer as fields arrive.
    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = StructWriter { root = it }

    fun toByteArray(): ByteArray = (root ?: JsonObject(emptyMap())).toString().encodeToByteArray()

    private class StructWriter(private val done: (JsonElement) -> Unit) : StructSerializer {
        private val map = LinkedHashMap<String, JsonElement>()
        private fun put(d: SdkFieldDescriptor, v: JsonElement) { map[d.serialName] = v }

        override fun field(descriptor: SdkFieldDescriptor, value: String) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Int) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Long) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Double) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = put(descriptor, JsonPrimitive(value))
        override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) = put(
            descriptor,
            if (format == TimestampFormat.EPOCH_SECONDS) JsonPrimitive(BigDecimal(value.format(format))) else JsonPrimitive(value.format(format)),
        )
        override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) =
            put(descriptor, JsonArray(ListWriter().apply(block).items))
        override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) =
            put(descriptor, JsonObject(MapWriter().apply(block).entries))
        override fun structField(descriptor: SdkFieldDescriptor, block: (Serializer) -> Unit) {
            val nested = JsonSerializer()
            block(nested)
            put(descriptor, nested.root ?: JsonObject(emptyMap()))
        }
        override fun endStruct() = done(JsonObject(map))
    }

    private class ListWriter : ListSerializer {
        val items = mutableListOf<JsonElement>()
        override fun serializeString(value: String) { items += JsonPrimitive(value) }
        override fun serializeInt(value: Int) { items += JsonPrimitive(value) }
        override fun serializeLong(value: Long) { items += JsonPrimitive(value) }
        override fun serializeBoolean(value: Boolean) { items += JsonPrimitive(value) }
    }

    private class MapWriter : MapSerializer {
        val entries = LinkedHashMap<String, JsonElement>()
        override fun entry(key: String, value: String) { entries[key] = JsonPrimitive(value) }
    }
}

// ---- reading: a cursor over the parsed tree; `next` is the value to be read at the current position ----

class JsonDeserializer(payload: ByteArray) : Deserializer {
    /**
     * The payload is parsed whole into a tree at construction, whereas the library's
     * JsonDeserializer pulls tokens from a streaming JSON reader.
     */
    private var next: JsonElement? = parse(payload)

    private fun take(): JsonElement = next?.also { next = null } ?: throw DeserializationException("no JSON value at the current position")

    override fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        val obj = take() as? JsonObject ?: throw DeserializationException("expected a JSON object")
        return StructReader(descriptor, obj.entries.iterator())
    }

    override fun beginList(descriptor: SdkFieldDescriptor): ElementIterator {
        val array = take() as? JsonArray ?: throw DeserializationException("expected a JSON array")
        return ListReader(array.iterator())
    }

    private abstract inner class Reader : PrimitiveDeserializer {
        private fun primitive(what: String): JsonPrimitive {
            val e = take()
            if (e is JsonPrimitive && e !is JsonNull) return e
            throw DeserializationException("expected $what but found $e")
        }
        private fun number(what: String) = primitive(what).takeIf { !it.isString } ?: throw DeserializationException("expected $what")

        override fun deserializeString(): String =
            primitive("a string").takeIf { it.isString }?.content ?: throw DeserializationException("expected a string")
        override fun deserializeInt(): Int = number("an integer").intOrNull ?: throw DeserializationException("expected an integer")
        override fun deserializeLong(): Long = number("an integer").longOrNull ?: throw DeserializationException("expected an integer")
        override fun deserializeBoolean(): Boolean =
            primitive("a boolean").takeIf { !it.isString }?.booleanOrNull ?: throw DeserializationException("expected a boolean")
        override fun deserializeInstant(format: TimestampFormat): Instant {
            val p = primitive("a timestamp")
            return try {
                if (p.isString) Instant.fromIso8601(p.content)
                else BigDecimal(p.content).let { bd ->
                    val secs = bd.setScale(0, RoundingMode.FLOOR)
                    Instant.fromEpochSeconds(secs.toLong(), bd.subtract(secs).movePointRight(9).toInt())
                }
            } catch (e: Exception) {
                throw DeserializationException("invalid timestamp '${p.content}'", e)
            }
        }
    }

    private inner class StructReader(
        descriptor: SdkObjectDescriptor,
        private val entries: Iterator<Map.Entry<String, JsonElement>>,
    ) : Reader(), FieldIterator {
        private val fields = descriptor.fields
        private val ignored = descriptor.traits.filterIsInstance<IgnoreKey>().map { it.key }.toSet()

        override fun findNextFieldIndex(): Int? {
            while (entries.hasNext()) {
                val (key, value) = entries.next()
                // keys with a JSON null value are treated as absent
                if (key in ignored || value is JsonNull) continue
                next = value
                return fields.firstOrNull { it.serialName == key }?.index ?: -1
            }
            next = null
            return null
        }

        override fun skipValue() { next = null }
    }

    private inner class ListReader(private val elements: Iterator<JsonElement>) : Reader(), ElementIterator {
        override fun hasNextElement(): Boolean {
            if (!elements.hasNext()) { next = null; return false }
            next = elements.next()
            return true
        }

        override fun nextHasValue(): Boolean = next != null && next !is JsonNull
    }

    private companion object {
        fun parse(payload: ByteArray): JsonElement {
            val text = payload.decodeToString()
            if (text.isBlank()) return JsonObject(emptyMap())
            return try {
                Json.parseToJsonElement(text)
            } catch (e: Exception) {
                throw DeserializationException("invalid JSON payload: ${e.message}", e)
            }
        }
    }
}
