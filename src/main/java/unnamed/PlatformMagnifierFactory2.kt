/*
 * Builds Android framework magnifiers from a style and wraps them, so later updates can set zoom
 * and position. The default text style uses the plain constructor. Other styles convert sizes to
 * pixels with the density, then set only the specified values on a builder.
 */
package unnamed

import android.view.View
import android.widget.Magnifier
import kotlin.math.roundToInt

internal object PlatformMagnifierFactory2 : PlatformMagnifierFactory {

    override val isSupported: Boolean = true

    override fun createMagnifier(
        style: MagnifierStyle,
        view: View,
        density: Density,
        initialZoom: Float
    ): PlatformMagnifier {
        // The default text style ignores size, corner radius, elevation and initialZoom.
        if (style == MagnifierStyle.TextDefault) {
            return PlatformMagnifier(Magnifier(view))
        }
        val size = density.toPxSize(style.size)
        val cornerRadius = with(density) { style.cornerRadius.toPx() }
        val elevation = with(density) { style.elevation.toPx() }

        val builder = Magnifier.Builder(view).apply {
            // An unspecified size keeps the builder default. Otherwise each side is rounded, so
            // 120.4 by 48.6 px becomes 120 by 49.
            if (size != Size.Unspecified) {
                setSize(size.width.roundToInt(), size.height.roundToInt())
            }
            // NaN marks an unset value, so the builder keeps its own default for corner radius,
            // elevation and zoom.
            if (!cornerRadius.isNaN()) {
                setCornerRadius(cornerRadius)
            }
            if (!elevation.isNaN()) {
                setElevation(elevation)
            }
            if (!initialZoom.isNaN()) {
                setInitialZoom(initialZoom)
            }
            setClippingEnabled(style.clippingEnabled)
        }

        return PlatformMagnifier(builder.build())
    }

    class PlatformMagnifier(magnifier: Magnifier) : PlatformMagnifierFactory1.MagnifierWrapper(magnifier) {
        override fun update(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) {
            // A NaN zoom leaves the previous zoom in place.
            if (!zoom.isNaN()) {
                magnifier.zoom = zoom
            }
            // Without a magnifier center, only the source point is passed, and the framework
            // chooses where to place the magnifier.
            if (magnifierCenter.isSpecified) {
                magnifier.show(
                    sourceCenter.x, sourceCenter.y,
                    magnifierCenter.x, magnifierCenter.y
                )
            } else {
                magnifier.show(sourceCenter.x, sourceCenter.y)
            }
        }
    }
}
