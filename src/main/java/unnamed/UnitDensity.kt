/*
 * Fixed draw-cache parameters shared as one object: density and font scale of 1, left-to-right
 * layout, and an unspecified size.
 */
package unnamed

import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object UnitDensity : BuildDrawCacheParams {

    override val density: Density = Density(1f, 1f)

    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr

    override val size: Size = Size.Unspecified
}
