/*
 * A map that keeps entries in two parallel arrays instead of hashed buckets. hashes holds the
 * keys' hash codes in ascending order, and array holds key i at slot 2i with its value at 2i+1.
 * Lookups binary-search the hash and then scan the neighbours with equal hashes. put2 either
 * overwrites a value in place or shifts later entries right to insert at the sorted position, and
 * a null key is stored under hash 0. No method removes an entry, so size only grows, and equals
 * and hashCode follow java.util.Map rules, so it compares equal to a standard Map with the same
 * entries.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class SimpleArrayMap<K, V>(capacity: Int = 0) {

    /** Sorted hash codes of the keys. */
    private var hashes: IntArray = SortedArrays.EMPTY_INTS

    /** The keys and values belonging to this map */
    private var array: Array<Any?> = SortedArrays.EMPTY_OBJECTS

    /** The number of items stored in this map */
    private var size: Int = 0

    fun containsKey(key: K): Boolean {
        return indexOfKey(key) >= 0
    }

    operator fun get(key: K): V? {
        val index = indexOfKey(key)
        @Suppress("UNCHECKED_CAST")
        return if (index >= 0) array[(index shl 1) + 1] as V? else null
    }

    /**
     * A null key goes to indexOfNull, which searches under hash 0.
     */
    fun indexOfKey(key: Any?): Int {
        return if (key == null) indexOfNull() else indexOfKeyAndHash(key, key.hashCode())
    }

    /**
     * Returns the entry index if found; otherwise it returns the complement of an insertion point,
     * and a negative binarySearch result is passed through as is.
     */
    fun indexOfKeyAndHash(key: Any, hash: Int): Int {
        var n = size
        if (n == 0) return -1
        val sizeIdx = SortedArrays.binarySearch(hashes, n, hash)
        if (sizeIdx < 0) return sizeIdx
        if (key == array[(sizeIdx shl 1)]) return sizeIdx
        // Equal hashes are adjacent in the sorted array, so the key can only sit in the run around
        // sizeIdx.
        var end = sizeIdx + 1
        while (end < n && hashes[end] == hash) {
            if (key == array[(end shl 1)]) return end
            end++
        }

        var idx = sizeIdx - 1
        while (idx >= 0 && hashes[idx] == hash) {
            if (key == array[(idx shl 1)]) return idx
            idx--
        }

        // Returning the end of the run puts a new key with a colliding hash after all existing
        // ones; for example, with hashes [3,7,7,9] and a missing key hashing to 7, the result is
        // ~3, which is -4.
        return end.inv()
    }

    /**
     * Same search under hash 0, matching only a stored null key; non-null keys that hash to 0 in
     * the same run are skipped.
     */
    private fun indexOfNull(): Int {
        var n = size
        if (n == 0) return -1
        val sizeIdx = SortedArrays.binarySearch(hashes, n, 0)
        if (sizeIdx < 0) return sizeIdx
        if (null == array[(sizeIdx shl 1)]) return sizeIdx

        var end = sizeIdx + 1
        while (end < n && hashes[end] == 0) {
            if (null == array[(end shl 1)]) return end
            end++
        }

        var idx = sizeIdx - 1
        while (idx >= 0 && hashes[idx] == 0) {
            if (null == array[(idx shl 1)]) return idx
            idx--
        }

        return end.inv()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        try {
            if (other is SimpleArrayMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val m = other as SimpleArrayMap<Any?, Any?>
                if (size != m.size) {
                    return false
                }

                // Each own value must equal the other map's value, and a null value counts only if
                // the other map really contains the key; with equal sizes this proves equality.
                for (i in 0..<size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    val theirs = m[key]
                    if (mine == null) {
                        if (theirs != null || !m.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            } else if (other is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val m = other as Map<Any?, Any?>
                if (size != m.size)
                    return false
                for (i in 0..<size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    val theirs = m[key]
                    if (mine == null) {
                        if (theirs != null || !m.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
                return true
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var v = 1
        var i = 0
        val s = size
        while (i < s) {
            val value = array[v]
            val hash = hashes[i]
            // Matches Map.hashCode: the sum over entries of the key hash XOR the value hash, with
            // a null value as 0 and a null key as hash 0.
            result += (value?.hashCode() ?: 0) xor hash
            i++
            v += 2
        }
        return result
    }

    val isEmpty: Boolean
        /**
         * Return true if the map contains no items.
         */
        get() = size <= 0

    /**
     * The index counts entries, not array slots.
     */
    fun keyAt(index: Int): K {
        @Suppress("UNCHECKED_CAST")
        return array[index shl 1] as K
    }

    fun valueAt(index: Int): V? {
        @Suppress("UNCHECKED_CAST")
        return array[(index shl 1) + 1] as V?
    }

    fun put2(key: K, value: V?): V? {
        val osize = size
        val hash: Int
        var index: Int
        if (key == null) {
            index = indexOfNull()
            hash = 0
        } else {
            hash = key.hashCode()
            index = indexOfKeyAndHash(key, hash)
        }

        // An existing key gets its value replaced at slot 2i+1, and the old value is returned with
        // size unchanged.
        if (index >= 0) {
            index = (index shl 1) + 1
            val old = array[index]
            array[index] = value
            @Suppress("UNCHECKED_CAST")
            return old as V?
        }

        index = index.inv()

        if (osize >= hashes.size) {
            // Growth goes from below 4 to 4, from 4 to 7 up to 8, and from 8 on by half again; for
            // example 8 becomes 12, then 18.
            val n = if (osize >= 8) (osize shr 1) + osize else if (osize >= 4) 8 else 4

            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)

            if (osize != size) {
                // The map was modified while its arrays were being resized.
                throw ConcurrentModificationException()
            }
        }

        // Opens the slot by shifting entries from index one place right in both arrays; appending
        // at the end needs no shift.
        if (index < osize) {
            hashes.copyInto(hashes, index + 1, index, osize)
            array.copyInto(array, ((index + 1) shl 1), (index shl 1), (size shl 1))
        }

        if (osize == size && index < hashes.size) {
            hashes[index] = hash
            array[index shl 1] = key
            array[(index shl 1) + 1] = value
            size++
            return null
        }

        // Reached only if size changed during the call or the index lies beyond capacity.
        throw ConcurrentModificationException()
    }

    override fun toString(): String {
        if (isEmpty) {
            return "{}"
        }

        // Reserves 28 characters per entry up front.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0..<size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            // A key or value that is this map prints as "(this Map)", which stops toString from
            // recursing into itself.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    /**
     * A capacity of 0 shares the empty arrays, so the first put2 allocates 4 entries; a positive
     * capacity preallocates that many, and a negative one throws.
     */
    init {
        if (capacity == 0) {
            hashes = SortedArrays.EMPTY_INTS
            array = SortedArrays.EMPTY_OBJECTS
        } else {
            hashes = IntArray(capacity)
            array = arrayOfNulls(capacity shl 1)
        }
        size = 0
    }
}
