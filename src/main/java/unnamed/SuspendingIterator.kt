/*
 * Iterator in which only hasNext may suspend, so callers wait in hasNext before each call to next.
 */
package unnamed

interface SuspendingIterator<E> {
    suspend fun hasNext(): Boolean
    fun next(): E
}
