/*
 * Maps keys to Int values using parallel keys and values arrays, kept in ascending order of
 * ia.a(key). indexOfKey binary-searches that order and matches keys with ===. put either
 * overwrites an existing value or shifts entries right to insert at the insertion point, doubling
 * both arrays when they are full.
 */
package unnamed

class SortedArrayMap {
    var keys: Array<Any?> = arrayOfNulls(4)
        private set
    var values: IntArray = IntArray(4)
        private set
    var size: Int = 0

    /**
     * Returns the previous value when the key is already present; otherwise it inserts the key and
     * returns -1.
     */
    fun put(key: Any, value: Int): Int {
        val keys = keys
        val values = values
        // An empty map skips the search; -1 decodes to insertion point 0.
        val index = if (size > 0) indexOfKey(key) else -1
        return if (index >= 0) {
            val oldValue = values[index]
            values[index] = value
            oldValue
        } else {
            // Decodes the miss result, so -3 becomes insertion point 2.
            val index = -(index + 1)
            val currentSize = size
            // When full, the tail is copied one slot to the right into new arrays of double size,
            // then the head is copied unshifted. For example, with size 4 and index 1, old [1..3]
            // go to new [2..4] and old [0] stays at 0, leaving slot 1 free in capacity 8.
            if (currentSize == keys.size) {
                val newKeys = arrayOfNulls<Any?>(keys.size * 2)
                val newValues = IntArray(keys.size * 2)
                keys.copyInto(newKeys, destinationOffset = index + 1, startIndex = index, endIndex = currentSize)
                this.values.copyInto(newValues, destinationOffset = index + 1, startIndex = index, endIndex = size)
                keys.copyInto(newKeys, endIndex = index)
                this.values.copyInto(newValues, endIndex = index)
                this.keys = newKeys
                this.values = newValues
            } else {
                // copyInto handles the overlapping source and destination, so the in-place shift
                // by one is correct.
                keys.copyInto(keys, destinationOffset = index + 1, startIndex = index, endIndex = currentSize)
                values.copyInto(values, destinationOffset = index + 1, startIndex = index, endIndex = size)
            }
            this.keys[index] = key
            this.values[index] = value
            size++
            -1
        }
    }

    // Binary search by identity hash; a miss returns -(insertionPoint + 1).
    fun indexOfKey(key: Any?): Int {
        // The local size is the inclusive upper bound of the search and shrinks as the search
        // narrows.
        var size = size - 1
        val hash = ia.a(key)
        var existithIndex = 0
        while (existithIndex <= size) {
            // Taking ushr(1) of the sum keeps the midpoint non-negative even if the sum overflows
            // Int.
            val midIndex = (existithIndex + size).ushr(1)
            val middleKey = keys[midIndex]
            val middleKeyHash = ia.a(middleKey)
            when {
                middleKeyHash < hash -> existithIndex = midIndex + 1
                middleKeyHash > hash -> size = midIndex - 1
                middleKey === key -> return midIndex
                else -> return findNearbyIndex(midIndex, key, hash)
            }
        }
        return -(existithIndex + 1)
    }

    // Scans neighbours sharing the same hash on both sides of midIndex.
    fun findNearbyIndex(midIndex: Int, keyToFind: Any?, hashToFind: Int): Int {
        // The backward scan stops at the first key with a different hash; the forward scan returns
        // that key's index as the insertion point. If no key matches before the end, the result is
        // -(size + 1), meaning the key belongs at the end.
        for (index in (midIndex - 1) downTo 0) {
            val keyAtIndex = keys[index]
            if (keyAtIndex === keyToFind) return index
            if (ia.a(keyAtIndex) != hashToFind) break
        }
        for (index in (midIndex + 1) until size) {
            val keyAtIndex = keys[index]
            if (keyAtIndex === keyToFind) return index
            if (ia.a(keyAtIndex) != hashToFind) return -(index + 1)
        }
        return -(size + 1)
    }
}
