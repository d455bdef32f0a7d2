package unnamed

/**
 * A readable and writable [value] that can also be replaced by a compare-and-set.
 */
interface CompareAndSetValue<T> : fp9<T>, qd6<T> {
    /**
     * Overrides value from the supertypes as one readable and writable property.
     */
    override var value: T

    /**
     * Sets the value to [update] if it currently is [expect]; returns whether it was set.
     */
    fun compareAndSet(expect: T, update: T): Boolean
}
