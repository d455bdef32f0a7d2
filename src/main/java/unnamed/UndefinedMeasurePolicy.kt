/*
 * Measures every child with the incoming constraints, stacks them at the top-start corner and
 * sizes the layout to the largest child, clamped to the constraints. Intrinsic measurement fails
 * with the error text passed to the parent class.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

internal object UndefinedMeasurePolicy : LayoutNode.NoIntrinsicsMeasurePolicy(
    error = "Undefined intrinsics block and it is required"
) {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = when {
        // With no children the layout takes the minimum size the constraints allow.
        measurables.isEmpty() -> layout(constraints.minWidth, constraints.minHeight) {}
        measurables.size == 1 -> {
            // The single-child path skips the list and loop but gives the same size and placement
            // as the general path.
            val placeable = measurables[0].measure(constraints)
            layout(
                constraints.constrainWidth(placeable.width),
                constraints.constrainHeight(placeable.height)
            ) {
                placeable.placeRelativeWithLayer(0, 0)
            }
        }
        else -> {
            val placeables = ArrayList<Placeable>(measurables.size)
            for (i in measurables.indices) {
                placeables.add(measurables[i].measure(constraints))
            }
            // Size to the largest child, all children stacked at the origin
            var maxWidth = 0
            var maxHeight = 0
            for (i in placeables.indices) {
                val placeable = placeables[i]
                // Children of 40x60 and 70x30 give 70x60 before clamping.
                maxWidth = maxOf(placeable.width, maxWidth)
                maxHeight = maxOf(placeable.height, maxHeight)
            }
            layout(
                constraints.constrainWidth(maxWidth),
                constraints.constrainHeight(maxHeight)
            ) {
                // Later children are placed after earlier ones, so they draw on top.
                for (i in placeables.indices) {
                    placeables[i].placeRelativeWithLayer(0, 0)
                }
            }
        }
    }
}
