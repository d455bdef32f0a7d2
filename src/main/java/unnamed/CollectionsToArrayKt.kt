package unnamed

/**
 * Shared result for collections without elements.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = Array<Any?>(0) { null }

/**
 * Copies the elements of [collection] into a new array, growing or trimming it if the
 * collection yields more or fewer elements than its reported size.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size: Int = collection.size
    if (size != 0) {
        val iterator: Iterator<*> = collection.iterator()
        // The reported size can be stale, so an iterator with no elements still yields the shared
        // empty array.
        if (iterator.hasNext()) {
            var result: Array<Any?> = arrayOfNulls(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // Grows by about half, rounded up: i = 10 gives (31 ushr 1) = 15. Using ushr
                    // keeps an overflowed product from turning negative.
                    val newSize: Int = (i * 3 + 1) ushr 1
                    // If growth gave no increase, jump to Int.MAX_VALUE - 2. Once at that cap,
                    // throw OutOfMemoryError.
                    result = result.copyOf(if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
                } else if (!iterator.hasNext()) {
                    // Trims to the elements actually read when the collection held fewer than its
                    // size.
                    return result.copyOf(i)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Copies the elements of [collection] into [array] when it is large enough, otherwise into a
 * new array of the same component type; a spare slot after the last element is set to null.
 */
@Suppress("UNCHECKED_CAST")
fun <T, A : Any> toArray(collection: Collection<T?>, array: Array<A?>): Array<A?> {
    val size: Int = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator: Iterator<T?> = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var destination: Array<A?> = if (size <= array.size) array else array.doCreateInstance(size) as Array<A?>
    var i = 0
    while (true) {
        destination[i++] = iterator.next() as A?
        if (i >= destination.size) {
            if (!iterator.hasNext()) return destination
            val newSize: Int = (i * 3 + 1) ushr 1
            destination = destination.copyOf(if (newSize > i) newSize else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else if (!iterator.hasNext()) {
            // The caller's array gets a null right after the last element. The slot exists because
            // i is below its length here.
            if (destination == array) {
                array[i] = null
                return array
            }
            return destination.copyOf(i)
        }
    }
}

private inline fun <T : Any> Array<out T?>.doCreateInstance(size: Int): Array<out T?> {
    // Uses the runtime component type of the given array, so the new array has the same type as
    // the caller's.
    val elementType: Class<*> = this::class.java.componentType
    @Suppress("UNCHECKED_CAST")
    return java.lang.reflect.Array.newInstance(elementType, size) as Array<out T?>
}
