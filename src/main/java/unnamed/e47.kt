package unnamed

/**
 * Read-only set of the keys of [map].
 */
class e47<K, V>(
    val map: s37<K, V>
) : r1<K>(), ba4<K> {
    /**
     * Both size and contains read map directly, so this view follows map changes.
     */
    override val size: Int
        get() = map.size

    override operator fun contains(element: K) = map.containsKey(element)

    override fun iterator() = f47(map.n())
}
