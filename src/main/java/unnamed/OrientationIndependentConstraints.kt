/*
 * Holds layout constraints as main and cross axis bounds so that row and column measuring can
 * share one path. The secondary constructor reads a Constraints object into axis terms for an
 * orientation, and toConstraints maps it back.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.ui.unit.Constraints

// Constraints expressed along the main and cross axis instead of width and height.
internal data class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    val crossAxisMax: Int
) {
    /**
     * Horizontal puts width on the main axis; vertical swaps the axes, so in vertical minWidth 10
     * becomes crossAxisMin 10.
     */
    constructor(constraints: Constraints, orientation: LayoutOrientation) : this(
        mainAxisMin =
            if (orientation == LayoutOrientation.Horizontal) constraints.minWidth
            else constraints.minHeight,
        mainAxisMax =
            if (orientation == LayoutOrientation.Horizontal) constraints.maxWidth
            else constraints.maxHeight,
        crossAxisMin =
            if (orientation == LayoutOrientation.Horizontal) constraints.minHeight
            else constraints.minWidth,
        crossAxisMax =
            if (orientation == LayoutOrientation.Horizontal) constraints.maxHeight
            else constraints.maxWidth
    )

    fun toConstraints(orientation: LayoutOrientation) =
        if (orientation == LayoutOrientation.Horizontal) {
            Constraints(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
        } else {
            // Constraints takes minWidth, maxWidth, minHeight and maxHeight in that order, so
            // using the constructor's orientation gives back the original values.
            Constraints(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax)
        }
}
