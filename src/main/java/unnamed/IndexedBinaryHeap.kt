/*
 * Implements a min-heap of items that store their own slot index and owning heap, so a known item
 * is removed directly without searching. insert, removeAt and swap keep each item's index equal to
 * its array slot. remove, poll and peekSync lock on the heap, while insert, peek and removeAt take
 * no lock themselves. The size lives in a volatile field that is read and written through an
 * atomic field updater.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class IndexedBinaryHeap<T> where T : IndexedNode, T : Comparable<T> {

    @Volatile
    private var _size = 0
    var heap: Array<T?>? = null
        private set

    fun insert(item: T) {
        item.parentNode = this
        val heap = ensureCapacity()
        // The new item takes the first free slot, then sifts up while it is smaller than its
        // parent.
        val s = size()
        setSize(s + 1)
        heap[s] = item
        item.index = s
        siftUp(s)
    }

    fun peek(): T? {
        return heap?.get(0)
    }

    fun size(): Int = SIZE_UPDATER[this]

    fun isEmpty() = size() == 0

    fun peekSync(): T? {
        synchronized(this) {
            return peek()
        }
    }

    fun ensureCapacity(): Array<T?> {
        var heap = this.heap
        if (heap == null) {
            // Starts with four slots and doubles when size reaches capacity, so the fifth insert
            // grows the array from 4 to 8.
            heap = arrayOfNulls<IndexedNode?>(4) as Array<T?>
            this.heap = heap
        } else if (size() >= heap.size) {
            heap = this.heap!!.copyOf(size() * 2)
            this.heap = heap
        }
        return heap
    }

    fun remove(item: T): Boolean {
        synchronized(this) {
            val parent = item.parentNode
            // A null parentNode marks an item that is in no heap, because removeAt clears it, so a
            // second remove of the same item returns false.
            if (parent == null) {
                return false
            } else {
                removeAt(item.index)
                return true
            }
        }
    }

    fun removeAt(index: Int): T {
        val heap = this.heap!!
        // The last item fills the hole. For example, removing index 1 from five items shrinks size
        // to 4 and swaps slot 4 into slot 1. That item then moves up if it is smaller than its
        // parent at slot 0, otherwise down.
        setSize(size() - 1)
        if (index < size()) {
            swap(index, size())
            val parent = (index - 1) / 2
            if (index > 0 && heap[index]!!.compareTo(heap[parent]!!) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }

        // The removed item now sits in the freed slot size(); its links are reset so it reads as
        // detached.
        val oldItem = heap[size()]!!
        oldItem.parentNode = null
        oldItem.index = -1
        heap[size()] = null
        return oldItem
    }

    fun poll(): T? {
        synchronized(this) {
            return if (size() > 0) {
                removeAt(0)
            } else {
                null
            }
        }
    }

    private fun setSize(value: Int) {
        SIZE_UPDATER[this] = value
    }

    private fun siftDown(start: Int) {
        var index = start
        // Children of slot i are at 2i+1 and 2i+2; the smaller child is taken so the parent ends
        // up no greater than either.
        while (2 * index + 1 < size()) {
            var child = 2 * index + 1
            val heap = heap!!
            if (child + 1 < size() && heap[child + 1]!!.compareTo(heap[child]!!) < 0) {
                child += 1
            }
            if (heap[index]!!.compareTo(heap[child]!!) > 0) {
                swap(index, child)
                index = child
            } else {
                break
            }
        }
    }

    private fun siftUp(start: Int) {
        var child = start
        while (child > 0) {
            val heap = heap!!
            // Stops once the parent is not greater, so an item equal to its parent stays below it.
            val parent = (child - 1) / 2
            if (heap[parent]!!.compareTo(heap[child]!!) > 0) {
                swap(child, parent)
                child = parent
            } else {
                break
            }
        }
    }

    private fun swap(index1: Int, index2: Int) {
        val itemArray = heap!!
        val second = itemArray[index2]!!
        val first = itemArray[index1]!!
        itemArray[index1] = second
        itemArray[index2] = first
        // Index fields move with the slots so that remove can find an item through item.index.
        second.index = index1
        first.index = index2
    }

    companion object {
        /**
         * The updater targets the volatile Int field named _size, and renaming that field makes
         * class initialisation throw.
         */
        private val SIZE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(IndexedBinaryHeap::class.java, "_size")
    }
}
