/*
 * Steps the base iterator's index, whose size is 1, by one in either direction and returns the
 * stored element each time.
 */
package unnamed

/** An iterator with a single element. */
internal class SingleElementIterator<E>(val element: E, index: Int) : AbstractPersistentIterator<E>(index, 1) {
    override fun previous(): E {
        checkHasPrevious()
        setIndex(currentIndex - 1)
        return element
    }

    override fun next(): E {
        checkHasNext()
        setIndex(currentIndex + 1)
        return element
    }
}
