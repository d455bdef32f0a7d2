/*
 * Walks a ModCountMap's entries one step ahead, holding the entry just passed in lastEntry and the
 * one to come in nextEntry. remove deletes the passed entry and throws if the map's modCount
 * changed since creation or the previous remove.
 */
package unnamed

import java.util.ConcurrentModificationException

internal abstract class AbstractMapIterator<K, V>(
    val map: ModCountMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
) {

    private val iterator: Iterator<Map.Entry<K, V>>

    private var expectedModCount: Int = 0

    var lastEntry: Map.Entry<K, V>? = null
        private set
    var nextEntry: Map.Entry<K, V>? = null
        private set

    init {
        this.iterator = iterator
        expectedModCount = map.modCount()
        // Filling nextEntry here makes hasNext correct before any advance, while lastEntry stays
        // null until the next advance.
        advance()
    }

    fun advance() {
        lastEntry = nextEntry
        nextEntry = if (iterator.hasNext()) iterator.next() else null
    }

    fun hasNext(): Boolean {
        return nextEntry != null
    }

    fun remove() {
        if (map.modCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }

        if (lastEntry == null) {
            throw IllegalStateException()
        }

        map.remove(lastEntry!!.key)
        // Clearing lastEntry makes a second remove without an advance throw IllegalStateException.
        lastEntry = null
        expectedModCount = map.modCount()
    }
}
