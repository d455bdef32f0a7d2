package unnamed

/** A sequence that returns the values of the iterators obtained from each element of another sequence */
@Suppress("UNCHECKED_CAST")
internal class FlatteningSequence<T, R, E>(
    private val sequence: TypedIterable<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : TypedIterable<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val sourceIterator = sequence.iterator()
        var currentIterator: Iterator<E>? = null

        fun advance(): Boolean {
            // Drops an exhausted inner iterator so the loop moves on; after advance returns true,
            // currentIterator is non-null with an element left.
            if (currentIterator?.hasNext() == false) currentIterator = null

            while (currentIterator == null) {
                if (!sourceIterator.hasNext()) return false
                else {
                    val nextItem: T = sourceIterator.next()

                    // Check whether there are any elements to choose from the next iterator.
                    val nextIterator: Iterator<E> = iterator(transformer(nextItem))
                    // Empty inner iterators are skipped, so an element that maps to nothing yields
                    // no values.
                    if (nextIterator.hasNext()) {
                        currentIterator = nextIterator
                        return true
                    }
                }
            }

            return true
        }

        // Repeated hasNext calls consume nothing, since a non-empty current iterator is kept.
        override fun hasNext(): Boolean = advance()
        override fun next(): E {
            if (!advance()) throw NoSuchElementException()
            return currentIterator!!.next()
        }
    }
}
