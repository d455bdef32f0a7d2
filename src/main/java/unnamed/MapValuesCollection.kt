package unnamed

/**
 * Collection view of the values of a map.
 */
class MapValuesCollection<K, V>(private val map: s37<K, V>) :
    AbstractCollection<V>(), y94<V> {

    /**
     * Matches the map's entry count, so a value held under two keys counts twice.
     */
    override val size: Int
        get() = map.size

    override fun contains(element: V): Boolean {
        return map.containsValue(element)
    }

    override fun iterator(): Iterator<V> = h47(map.n())
}
