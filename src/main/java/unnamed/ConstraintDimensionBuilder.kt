/*
 * Holds optional start and end bounds for a dimension and applies them to a fresh Dimension from
 * baseDimension each time resolve is called.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.state.Dimension

class ConstraintDimensionBuilder(
    val baseDimension: ConstraintState.() -> Dimension
) : LayoutDimension.Bounded, LayoutDimension {
    var startValue: Any? = null
    var endValue: Any? = null
    var startAnchor: Dp? = null
    var endAnchor: Dp? = null

    fun resolve(state: ConstraintState): Dimension {
        val dimension = baseDimension(state)
        // For each end, a raw value wins over a Dp anchor; the Dp is converted to pixels through
        // the state, and with neither set that end stays as baseDimension made it.
        if (startValue != null) {
            dimension.p(startValue!!)
        } else if (startAnchor != null) {
            dimension.o(state.dpToPixels(startAnchor!!))
        }
        if (endValue != null) {
            dimension.n(endValue!!)
        } else if (endAnchor != null) {
            dimension.m(state.dpToPixels(endAnchor!!))
        }
        return dimension
    }
}
