package unnamed

/**
 * A range of [Comparable] values defined by a start and an end point.
 *
 * @param T the type of end points defining the range, which must be [Comparable].
 */
interface ComparableRange<T : Comparable<T>> {
    /**
     * The start of the range.
     */
    val start: T

    /**
     * The end of the range.
     */
    val endInclusive: T

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start is greater than its end.
     */
    fun isEmpty(): Boolean = start > endInclusive
}
