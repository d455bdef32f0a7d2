/*
 * Combines two intrinsic measurables into one whose minimum and maximum widths are the larger of
 * the two, so the result fits both. For example, min widths of 40 and 60 give 60.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class IntrinsicUnionMeasurable(
    val first: IntrinsicMeasurable,
    val second: IntrinsicMeasurable
) : IntrinsicMeasurable {

    override fun minWidth(density: DensityScope): Int = maxOf(first.minWidth(density), second.minWidth(density))
    override fun minWidthInDirection(density: DensityScope, layoutDirection: LayoutDirection) =
        maxOf(
            first.minWidthInDirection(density, layoutDirection),
            second.minWidthInDirection(density, layoutDirection),
        )

    override fun maxWidth(density: DensityScope): Int = maxOf(first.maxWidth(density), second.maxWidth(density))
    override fun maxWidthInDirection(density: DensityScope, layoutDirection: LayoutDirection) =
        maxOf(
            first.maxWidthInDirection(density, layoutDirection),
            second.maxWidthInDirection(density, layoutDirection),
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntrinsicUnionMeasurable) return false
        return other.first == first && other.second == second
    }

    /**
     * Order matters: swapping first and second changes the hash, which agrees with equals, since
     * equals also compares the two in order.
     */
    override fun hashCode(): Int {
        return first.hashCode() + second.hashCode() * 31
    }

    override fun toString(): String = "($first ∪ $second)"
}
