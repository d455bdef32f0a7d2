package unnamed

class TransformingSequence<T, R>
constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    /**
     * Each call opens a new iterator over the source, so this can be iterated again if the source
     * allows it.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            // The transformer runs lazily, once per next() call.
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

    /**
     * Returns a sequence which first transforms its elements using the given [transformer] function
     * and then yields the elements of the iterators that [iterator] returns for them.
     */
    fun <E> d(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatteningSequence(sequence, transformer, iterator)
    }
}
