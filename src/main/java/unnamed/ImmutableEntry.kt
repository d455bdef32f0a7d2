/*
 * Immutable key-value pair that compares equal to any Map.Entry holding an equal key and value.
 */
package unnamed

open class ImmutableEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        val entry = other as? Map.Entry<*, *>
        return entry != null &&
                entry.key == key &&
                entry.value == value
    }

    override fun hashCode(): Int {
        // Null parts hash as 0, so an entry whose key and value are both null hashes to 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
