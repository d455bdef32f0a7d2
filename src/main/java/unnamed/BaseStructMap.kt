package unnamed

import java.util.AbstractMap

/**
 * Skeletal [Map] implementation whose entries, keys, size and values are supplied by subclasses.
 *
 * @param K the type of map keys.
 * @param V the type of map values.
 */
abstract class BaseStructMap<K, V> : AbstractMap<K, V>(), Map<K, V> {

    /**
     * AbstractMap derives lookups and equality from entries, so keys, values and size must stay
     * consistent with it.
     */
    abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    abstract override val keys: MutableSet<K>

    abstract override val size: Int

    abstract override val values: MutableCollection<V>
}
