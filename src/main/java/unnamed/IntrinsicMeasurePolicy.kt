/*
 * Base class for layout modifiers that leave intrinsic measurement to the wrapped content. Each of
 * the four intrinsic queries goes unchanged to the measurable with the same constraint, and final
 * stops subclasses from changing this.
 */
package unnamed

internal abstract class IntrinsicMeasurePolicy : IntrinsicLayoutModifier {
    final override fun LayoutDirectionDensity2.minIntrinsicWidth(
        measurable: IntrinsicMeasurable2,
        height: Int
    ) = measurable.minIntrinsicWidth(height)

    final override fun LayoutDirectionDensity2.minIntrinsicHeight(
        measurable: IntrinsicMeasurable2,
        width: Int
    ) = measurable.minIntrinsicHeight(width)

    final override fun LayoutDirectionDensity2.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable2,
        width: Int
    ) = measurable.maxIntrinsicHeight(width)

    final override fun LayoutDirectionDensity2.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable2,
        height: Int
    ) = measurable.maxIntrinsicWidth(height)
}
