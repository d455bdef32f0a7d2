/*
 * Immutable hash map over a MapNode tree that records its own size. put and remove return a new
 * map, or the same instance when nothing changes.
 */
package unnamed

internal class PersistentHashMap<K, out V> internal constructor(
    internal val node: MapNode<K, @UnsafeVariance V>, override val size: Int
) : AbstractImmutableMap<K, V>(), ImmutableMap<K, V> {

    companion object {

        /**
         * One shared empty map is cast to any key and value types by emptyOf.
         */
        private val EMPTY = PersistentHashMap<Nothing, Nothing>(MapNode.EMPTY, 0)

        @Suppress("UNCHECKED_CAST")
        fun <K, V> emptyOf() = EMPTY as PersistentHashMap<K, V>

    }

    final override val entries: Set<Map.Entry<K, V>> get() = entryIterable()

    /**
     * Lookups start at the root with the key's hash and shift 0.
     */
    override fun containsKey(key: K): Boolean =
        node.containsKey(key.hashCode(), key, 0)

    override fun get(key: K): V? =
        node.get(key.hashCode(), key, 0)

    override fun toBuilder(): MapBuilder<K, @UnsafeVariance V> = MapBuilder(this)

    fun entryIterable(): ImmutableSet<Map.Entry<K, V>> = MapEntries(this)

    override val keys: ImmutableSet<K> get() = MapKeysSet(this)

    override val values: ImmutableCollection<V> get() = MapValuesCollection(this)

    override fun put(key: K, value: @UnsafeVariance V): PersistentHashMap<K, V> {
        // A null result from node.put means the map is unchanged, so this same map is returned.
        val newNode = node.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(newNode.node, size + newNode.sizeDelta)
    }

    override fun remove(key: K): PersistentHashMap<K, V> {
        val newNode = node.remove(key.hashCode(), key, 0)
        // An unchanged node means the key was absent; a null node means the last entry went,
        // giving the shared empty map.
        if (node === newNode) return this
        if (newNode == null) return emptyOf()
        return PersistentHashMap(newNode, size - 1)
    }

}
