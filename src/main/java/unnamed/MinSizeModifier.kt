/*
 * Lays out content at least minSize in each dimension and centers smaller content in the enlarged
 * box; equality depends only on minSize.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.max
import kotlin.math.roundToInt

class MinSizeModifier(
    val minSize: DpSize
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The child is measured with the incoming constraints unchanged; the minimum affects only
        // the reported size.
        val placeable = measurable.measure(constraints)
        val width = max(placeable.width, minSize.width.roundToPx())
        val height = max(placeable.height, minSize.height.roundToPx())
        return layout(width, height) {
            // Example: a 30px-wide child with a 48px minimum gives width 48, wDiff 18 and an x
            // offset of 9; a 31px child gives 17, and 8.5 rounds to 9.
            val wDiff = (width - placeable.width).toFloat()
            val hDiff = (height - placeable.height).toFloat()
            placeable.place((wDiff / 2).roundToInt(), (hDiff / 2).roundToInt())
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? MinSizeModifier ?: return false
        return minSize == otherModifier.minSize
    }

    override fun hashCode(): Int {
        return minSize.hashCode()
    }
}
