/*
 * Shared empty iterable: iterator() returns EmptyIterator, and withBuffer ignores its size and
 * returns itself.
 */
package unnamed

/**
 * Stateless empty implementation of [TypedIterable].
 */
public object EmptyIterable: TypedIterable, BufferedFlow2 {

    override fun withBuffer(int: Int): EmptyIterable {
        return this
    }

    override fun iterator(): Iterator<Nothing> {
        return EmptyIterator
    }

}
