/*
 * Sizes a single child to a fraction of the incoming maximum width, height or both. The chosen
 * axes get equal min and max, while unbounded or excluded axes pass their constraints through
 * unchanged. The child is measured once, the layout takes exactly the child's size, and the child
 * is placed at the origin. Equality depends only on direction and fraction.
 */
package unnamed

import androidx.compose.foundation.layout.Direction
import kotlin.math.roundToInt

/**
 * Scales the incoming constraints by the provided [fraction] along the given [direction]
 * and places the content at the origin.
 */
class FractionSizeModifier(
    private val direction: Direction,
    private val fraction: Float,
    inspectorInfo: InspectionInfo.() -> Unit
) : InfoHolder(inspectorInfo), MeasuringModifier {

    /**
     * Both axes are resolved before measuring, because the child may be measured only once with
     * the combined constraints.
     */
    override fun MeasuringScope.measure(
        measurable: MeasurableContent,
        constraints: LayoutConstraints
    ): MeasuringResult {
        val minWidth: Int
        val maxWidth: Int
        // Direction.Vertical leaves width alone. An unbounded max width is passed through, because
        // a fraction of it cannot be computed.
        if (constraints.hasBoundedWidth && direction != Direction.Vertical) {
            // For example, maxWidth 400 with fraction 0.5 gives 200. Fraction 1.5 gives 600, which
            // is coerced down to 400, and a result below minWidth is raised to minWidth.
            val width = (constraints.maxWidth * fraction)
                .roundToInt()
                .coerceIn(constraints.minWidth, constraints.maxWidth)
            minWidth = width
            maxWidth = width
        } else {
            minWidth = constraints.minWidth
            maxWidth = constraints.maxWidth
        }
        val minHeight: Int
        val maxHeight: Int
        // Mirrors the width rule: Direction.Horizontal or an unbounded height leaves the height
        // constraints as they are.
        if (constraints.hasBoundedHeight && direction != Direction.Horizontal) {
            val height = (constraints.maxHeight * fraction)
                .roundToInt()
                .coerceIn(constraints.minHeight, constraints.maxHeight)
            minHeight = height
            maxHeight = height
        } else {
            minHeight = constraints.minHeight
            maxHeight = constraints.maxHeight
        }
        val childConstraints = LayoutConstraints(
            minWidth = minWidth,
            maxWidth = maxWidth,
            minHeight = minHeight,
            maxHeight = maxHeight
        )
        val placeable = measurable.measure(childConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * inspectorInfo is not compared, so two instances with the same direction and fraction are
     * equal even if their inspector info differs.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? FractionSizeModifier ?: return false
        return direction == otherModifier.direction && fraction == otherModifier.fraction
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + fraction.hashCode()
        return result
    }
}
