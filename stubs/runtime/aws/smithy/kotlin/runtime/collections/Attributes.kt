// Replacement for this runtime package, written from this project's callers.
package aws.smithy.kotlin.runtime.collections

class AttributeKey<T>(val name: String) {
    override fun toString(): String = "AttributeKey($name)"
}

interface Attributes {
    fun <T : Any> getOrNull(key: AttributeKey<T>): T?
    operator fun contains(key: AttributeKey<*>): Boolean
    val keys: Set<AttributeKey<*>>
}

/**
 * Gives null for a missing key in this stub, unlike the library, whose get throws; getOrNull is
 * the library's null-returning call.
 */
operator fun <T : Any> Attributes.get(key: AttributeKey<T>): T? = getOrNull(key)

interface MutableAttributes : Attributes {
    operator fun <T : Any> set(key: AttributeKey<T>, value: T)
    fun remove(key: AttributeKey<*>)
}

fun mutableAttributes(): MutableAttributes = AttributesImpl()

fun emptyAttributes(): Attributes = AttributesImpl()

class AttributesBuilder {
    internal val attributes = AttributesImpl()
    infix fun <T : Any> AttributeKey<T>.to(value: T) { attributes[this] = value }
}

fun attributesOf(block: AttributesBuilder.() -> Unit): Attributes = AttributesBuilder().apply(block).attributes

internal class AttributesImpl : MutableAttributes {
    private val map = LinkedHashMap<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? = map[key] as T?
    override fun contains(key: AttributeKey<*>): Boolean = key in map
    override val keys: Set<AttributeKey<*>> get() = map.keys.toSet()
    override fun <T : Any> set(key: AttributeKey<T>, value: T) { map[key] = value }
    override fun remove(key: AttributeKey<*>) { map.remove(key) }
    override fun toString(): String = map.toString()
}
