/*
 * Walks the elements of a trie of 32-slot arrays, five index bits per level, keeping in path the
 * node at each level from the root down to the current leaf. next and previous move the index and
 * then refill path only from the highest level whose segment changed. resetTo reuses the same
 * object and path array for a new trie.
 */
package unnamed

import java.util.NoSuchElementException

class TrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int,
) : AbstractPersistentIterator<E>(index, size) {

    var height = height
    var path = arrayOfNulls<Any?>(height)
    /**
     * When starting at the end, the path is filled for index - 1 so it already points at the last
     * leaf for previous.
     */
    var atEnd = index == size

    init {
        root.let { path[0] = it }
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun currentElement(): E {
        // The low five bits pick the slot in the leaf: index 37 gives slot 5.
        val pathIndex = index and 0x1f
        return (path[height - 1] as Array<E>)[pathIndex]
    }

    @Suppress("UNCHECKED_CAST")
    fun fillPath(index: Int, startLevel: Int) {
        // Starts at five bits per remaining level, e.g. height 3 from level 1 gives shift 10, then
        // 5.
        var shift = height.minus(startLevel).times(5)
        for (level in startLevel until height) {
            val item = (path[level - 1] as Array<Any?>)[indexSegment(index, shift)]
            path[level] = item
            shift -= 5
        }
    }

    /**
     * Counts the low segments that equal segment to find how far up the index wrapped. After next
     * to index 64 the segment at shift 0 is 0 and at shift 5 is 2, so shift ends at 5 and only the
     * leaf is refilled.
     */
    fun shiftPath(segment: Int) {
        var shift = 0
        while (indexSegment(index, shift) == segment) {
            shift += 5
        }
        if (shift > 0) {
            fillPath(index, height - 1 - shift.div(5) + 1)
        }
    }

    fun resetTo(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.setIndex(index)
        this.setSize(size)
        this.height = height
        // The path array is replaced only when the new height needs more levels.
        if (path.size < height) path = arrayOfNulls(height)
        path[0] = root
        atEnd = index == size
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val result = currentElement()
        setIndex(index + 1)

        // After the last element the path is no longer valid, so it is not shifted
        if (index == size) atEnd = true
        else shiftPath(0)
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        setIndex(index - 1)
        if (atEnd) {
            // The path still points at the last element, so no shift is needed
            atEnd = false
            return currentElement()
        }

        // Re-align the path to the new index before returning the current element
        shiftPath(31)
        return currentElement()
    }

}
