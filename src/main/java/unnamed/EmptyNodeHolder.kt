/*
 * Hands out one shared empty SparseLongMap instead of allocating one per call.
 */
package unnamed

private val EMPTY = SparseLongMap(0, LongArray(0), arrayOfNulls<Any>(0))

internal fun emptySparseLongMap(): SparseLongMap = EMPTY
