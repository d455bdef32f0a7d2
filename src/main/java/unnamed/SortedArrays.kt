package unnamed

internal val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)
internal val EMPTY_INTS: IntArray = intArrayOf()

/**
 * Binary search over the first [size] elements of this sorted array. Returns the index of
 * [value] if it is found, otherwise the complement (`inv()`) of its insertion point.
 */
internal fun IntArray.binarySearch(size: Int, value: Int): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        // The unsigned shift halves the sum correctly even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val midValue = this[mid]
        if (midValue < value) {
            low = mid + 1
        } else if (midValue > value) {
            high = mid - 1
        } else {
            return mid // key found
        }
    }
    // Here low is the insertion point. For example, insertion at 2 returns -3, and size 0 returns
    // -1, so a miss is always negative.
    return low.inv() // -(low + 1)
}
