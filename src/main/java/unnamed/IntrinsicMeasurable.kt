/*
 * Contract for reporting minimum and maximum intrinsic widths for a DensityScope, either without a
 * direction or for a given LayoutDirection.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface IntrinsicMeasurable {

    fun minWidth(density: DensityScope): Int

    fun minWidthInDirection(
        density: DensityScope,
        layoutDirection: LayoutDirection
    ): Int

    fun maxWidth(density: DensityScope): Int

    fun maxWidthInDirection(
        density: DensityScope,
        layoutDirection: LayoutDirection
    ): Int
}
