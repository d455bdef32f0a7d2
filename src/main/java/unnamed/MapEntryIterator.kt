/*
 * Walks a buffer holding keys and values in alternating slots. Each step advances two slots, so
 * from index 4 it reads the key at 4 and the value at 5 and leaves index at 6, then wraps the pair
 * as a MutableMapEntry bound to the parent iterator.
 */
package unnamed

internal class MapEntryIterator<K, V>(
    val parentIterator: MapBuilderIterator<K, V>,
) : BaseArrayIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    override operator fun next(): MutableMap.MutableEntry<K, V> {
        DebugAssertions.assertTrue(hasNextKey())
        index += 2
        return MutableMapEntry(parentIterator, buffer[index - 2], buffer[index - 1])
    }
}
