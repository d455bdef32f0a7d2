/*
 * Mutable entry-set view over a MapBuilder: size, clear, iteration, membership and removal all
 * read or change the builder directly, while add always throws UnsupportedOperationException.
 */
package unnamed

internal class MutableEntrySet<K, V> internal constructor(
    private val builder: MapBuilder<K, V>,
) : AbstractBuilderEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {

    override val size: Int
        get() = builder.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = EntriesIterator(builder)

    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        val element2 = builder[element.key]
        // A null lookup can mean either a missing key or a key mapped to null, so containsKey
        // settles it: for example, (k, null) counts as present only if k is in the builder.
        return if (element2 != null) element2 == element.value else element.value == null && builder.containsKey(element.key)
    }

    override fun removeEntry(element: Map.Entry<K, V>): Boolean = builder.remove(element.key, element.value)
}
