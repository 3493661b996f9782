// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

sealed class SerialKind {
    object String : SerialKind()
    object Struct : SerialKind()
    object Map : SerialKind()
    object List : SerialKind()
    object Enum : SerialKind()
    object Timestamp : SerialKind()
    object Long : SerialKind()
}

interface FieldTrait

class SdkFieldDescriptor(internal val kind: SerialKind, vararg traits: FieldTrait) {
    internal val traits: Set<FieldTrait> = traits.toSet()
    var index: Int = 0
        internal set
}

class SdkObjectDescriptor private constructor(internal val fields: List<SdkFieldDescriptor>, internal val traits: Set<FieldTrait>) {
    class Builder internal constructor() {
        private val fields = mutableListOf<SdkFieldDescriptor>()
        private val traits = mutableSetOf<FieldTrait>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }

        fun trait(trait: FieldTrait) { traits += trait }

        internal fun build() = SdkObjectDescriptor(fields.toList(), traits.toSet())
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
    }
}

class DeserializationException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

// ---- writing ----

interface Serializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

interface StructSerializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Int)
    fun field(descriptor: SdkFieldDescriptor, value: Long)
    fun field(descriptor: SdkFieldDescriptor, value: Double)
    fun field(descriptor: SdkFieldDescriptor, value: Boolean)
    fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat)
    fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    fun structField(descriptor: SdkFieldDescriptor, block: (Serializer) -> Unit)
    fun endStruct()
}

interface ListSerializer {
    fun serializeString(value: String)
    fun serializeInt(value: Int)
    fun serializeLong(value: Long)
    fun serializeBoolean(value: Boolean)
}

interface MapSerializer {
    fun entry(key: String, value: String)
}

inline fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}

fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    structField(descriptor) { serializeFn(it, value) }
}

// ---- reading ----

interface PrimitiveDeserializer {
    /**
     * Only these primitive reads exist; the library's deserializers also read other primitives
     * such as bytes, shorts, floats and doubles.
     */
    fun deserializeString(): String
    fun deserializeInt(): Int
    fun deserializeLong(): Long
    fun deserializeBoolean(): Boolean
    fun deserializeInstant(format: TimestampFormat): Instant
}

interface FieldIterator : PrimitiveDeserializer {
    fun findNextFieldIndex(): Int?
    fun skipValue()
}

interface ElementIterator : PrimitiveDeserializer {
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
}

/**
 * Reads only structs and lists; the library's Deserializer can also read maps.
 */
interface Deserializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator
    fun beginList(descriptor: SdkFieldDescriptor): ElementIterator
}

inline fun Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> Unit) {
    beginStruct(descriptor).block()
}

inline fun Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> Unit) {
    beginList(descriptor).block()
}
