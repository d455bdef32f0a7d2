/*
 * A last-in-first-out stack over an ArrayList, with the top at the end of the list.
 */
package unnamed

import java.util.ArrayList

class Stack<T> {
    private val items: ArrayList<T> = ArrayList()

    fun clear() {
        items.clear()
    }

    val size: Int
        get() = items.size

    fun isEmpty() = items.isEmpty()

    val isNotEmpty: Boolean
        get() = !isEmpty()

    /**
     * On an empty stack the index is -1, so peek and pop throw.
     */
    fun peek(): T = items[size - 1]

    fun get(index: Int): T = items[index]

    fun pop(): T = items.removeAt(size - 1)

    fun push(value: T) = items.add(value)

    @Suppress("UNCHECKED_CAST")
    fun toArray(): Array<T> {
        // The array is ordered from bottom to top, with the element at index 0 being the first one
        // pushed.
        val result = arrayOfNulls<Any>(items.size)
        for (i in result.indices) {
            result[i] = items[i]
        }
        return result as Array<T>
    }
}
