/*
 * Each operation reads the segment in _cur and tries the operation on it. When the segment cannot
 * serve the call, the operation advances _cur to cur.next() with a compare-and-set and retries. A
 * thread that loses the CAS just rereads _cur, and size asks only the current segment.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Lock-free queue over a chain of segments; the current segment is swapped via CAS
@Suppress("UNCHECKED_CAST")
class LockFreeQueue<E>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = QueueSegment<E>(8, singleConsumer)

    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as QueueSegment<E>
            // Code 1 advances to the next segment and retries, and code 2 refuses the element.
            when (cur.addLast(element)) {
                0 -> return true // successfully added
                1 -> curUpdater.compareAndSet(this, cur, cur.next())
                2 -> return false
            }
        }
    }

    fun close() {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueSegment<E>
            if (cur.close()) return
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    val size: Int get() = (_cur as QueueSegment<E>).size()

    fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueSegment<E>
            val result = cur.removeFirstOrNull()
            // Any value except the EMPTY sentinel is returned as is, null included. EMPTY advances
            // the segment and retries.
            if (result !== QueueSegment.EMPTY) return result as E?
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    companion object {
        /**
         * The updater is created by reflection on the field named _cur of type Any, which must
         * stay volatile. Renaming the field or changing its type breaks creation.
         */
        @JvmField
        val curUpdater: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java, Any::class.java, "_cur"
        )
    }
}
