package unnamed

/**
 * A holder of a value.
 */
interface ValueHolder2<T> {

    /**
     * Returns a value associated with this object.
     */
    val value: T
}
