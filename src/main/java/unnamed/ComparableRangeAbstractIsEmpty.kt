/*
 * Declares a range of comparable endpoints, where each implementer must supply its own emptiness
 * check.
 */
package unnamed

interface ComparableRange<T: Comparable<T>> {
    val start: T
    val endInclusive: T

    fun isEmpty(): Boolean
}
