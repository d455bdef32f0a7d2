/*
 * Maps Long keys to values using parallel arrays kept sorted by key, so a lookup is a binary
 * search. Inserting a key goes through withEntry, which returns a new map and leaves the receiver
 * unchanged. replace overwrites an existing key's value in place, including in any map that shares
 * the values array. A null value marks a slot as removed: get returns null for it just as for an
 * absent key, and withEntry leaves it out of the copy.
 */
package unnamed

internal class SparseLongMap(size: Int, keys: LongArray, values: Array<Any?>) {
    val size: Int
    val keys: LongArray
    val values: Array<Any?>

    init {
        this.size = size
        this.keys = keys
        this.values = values
    }

    /**
     * Any negative result means the key is absent; get and replace only test the sign.
     */
    fun indexOf(key: Long): Int {
        var high = size - 1
        when (high) {
            -1 -> return -1
            0 -> {
                val firstKey = keys[0]
                return if (firstKey == key) 0 else if (firstKey > key) -2 else -1
            }
        }
        // Inline binary search over the sorted keys; a negative result means the key is absent.
        var low = 0
        while (low <= high) {
            // ushr 1 halves the sum as an unsigned number, so a sum past Int.MAX_VALUE still
            // yields the right midpoint.
            val mid = (low + high) ushr 1
            val diff = keys[mid] - key
            when {
                diff < 0 -> low = mid + 1
                diff > 0 -> high = mid - 1
                else -> return mid
            }
        }
        // low is the insertion point, and adding one keeps the result negative even when low is 0;
        // for example, keys [2,4,6] searched for 5 end with low 2 and return -3.
        return -(low + 1)
    }

    operator fun get(key: Long): Any? {
        val index = indexOf(key)
        return if (index >= 0) values[index] else null
    }

    /**
     * Precondition: the key must not already be present with a non-null value, because the copy
     * never checks for an equal key and would store it twice.
     */
    fun withEntry(key: Long, value: Any?): SparseLongMap {
        val size = size
        var activeSize = 0
        for (i in values.indices) {
            if (values[i] != null) {
                activeSize++
            }
        }
        // Entries with a null value are dropped, leaving room for the new entry
        val newSize = activeSize + 1
        val newKeys = LongArray(newSize)
        val newValues = arrayOfNulls<Any>(newSize)
        // When no non-null entry survives, the else branch stores just the new pair.
        if (newSize > 1) {
            var wrote = 0
            var read = 0
            while (wrote < newSize && read < size) {
                val readKey = keys[read]
                val readValue = values[read]
                if (readKey > key) {
                    newKeys[wrote] = key
                    newValues[wrote] = value
                    wrote++
                    break
                }
                if (readValue != null) {
                    newKeys[wrote] = readKey
                    newValues[wrote] = readValue
                    wrote++
                }
                read++
            }

            // read reaching size means no old key was greater; wrote then equals newSize - 1, so
            // only the last slot is still free.
            if (read == size) {
                // we finished reading the old array without passing the new key, put it at
                // the end
                newKeys[newSize - 1] = key
                newValues[newSize - 1] = value
            } else {
                // The old array still has values that need copying in now
                while (wrote < newSize) {
                    val readKey = keys[read]
                    val readValue = values[read]
                    if (readValue != null) {
                        newKeys[wrote] = readKey
                        newValues[wrote] = readValue
                        wrote++
                    }
                    read++
                }
            }
        } else {
            newKeys[0] = key
            newValues[0] = value
        }
        return SparseLongMap(newSize, newKeys, newValues)
    }

    /**
     * Returns false without inserting when the key is absent; storing null here marks the slot
     * removed for the next withEntry.
     */
    fun replace(key: Long, value: Any?): Boolean {
        val index = indexOf(key)
        if (index < 0) {
            return false
        }
        values[index] = value
        return true
    }
}
