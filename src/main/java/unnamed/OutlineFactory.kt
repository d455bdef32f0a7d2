package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * A factory that creates outlines.
 */
interface OutlineFactory {
    /**
     * Creates an outline.
     *
     * @param size Size of the shape
     * @param layoutDirection The current layout direction
     * @param density The screen density
     */
    fun createOutline(
        size: Long,
        layoutDirection: LayoutDirection,
        density: ScreenDensity
    ): ShapeOutline
}
