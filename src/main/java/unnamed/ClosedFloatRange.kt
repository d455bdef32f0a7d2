/*
 * Implements a closed Float range ordered by plain <=, where all empty ranges are equal to each
 * other.
 */
package unnamed

class ClosedFloatRange(start: Float, endInclusive: Float) : ClosedFloatingPointRange<Float> {

    override val start: Float = start

    val endInclusive: Float = endInclusive

    override fun c(): Float = endInclusive

    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    override fun equals(other: Any?): Boolean = other is ClosedFloatRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)

    /**
     * All empty ranges hash to -1, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun isEmpty(): Boolean {
        // The negated form also makes a range empty when either bound is NaN, since any comparison
        // with NaN is false; 2f..1f is empty too.
        return !(start <= endInclusive)
    }

    override fun toString(): String = "$start..$endInclusive"
}
