/*
 * Each iterator() call builds a fresh iterator from the factory, wrapped in md4.
 */
package unnamed

class IteratorSequence<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<kd4<T>> {
    override fun iterator(): Iterator<kd4<T>> {
        return md4(iteratorFactory())
    }
}
