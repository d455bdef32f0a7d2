/*
 * Entry-set base whose contains and remove return false for non-entry elements and otherwise
 * delegate to containsEntry (through containsElement) or removeEntry, which subclasses implement.
 */
package unnamed

/**
 * Base for sets of map entries.
 */
internal abstract class EntrySetFilter<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {

    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean
    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    fun containsElement(element: E): Boolean {
        return containsEntry(element)
    }

    final override fun contains(element: E): Boolean {
        // Erased generics let callers pass non-entries despite the E bound.
        if (element !is Map.Entry<*, *>) {
            return false
        }
        return containsElement(element)
    }
    final override fun remove(element: E): Boolean {
        if (element !is Map.Entry<*, *>) {
            return false
        }
        return removeEntry(element)
    }
}
