/*
 * Typed iterable that can produce a variant with a given buffer capacity.
 */
package unnamed

internal interface BufferedFlow2<T> : TypedIterable<T> {
    fun withBuffer(capacity: Int): TypedIterable<T>
}
