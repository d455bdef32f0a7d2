package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Rect

/**
 * Implementations return the popup's top-start offset, computed from the anchor bounds, window
 * size and content size. layoutDirection is passed so placement can differ for right-to-left
 * layouts.
 */
public interface PopupPositionProvider {
    /**
     * Calculates the position of the popup.
     *
     * @param anchorBounds Bounding rectangle of the anchor.
     * @param windowSize The size of the window.
     * @param layoutDirection The layout direction of the popup.
     * @param popupContentSize The size of the popup's content.
     * @return The offset of the popup's top-start corner.
     */
    public fun calculatePosition(
        anchorBounds: Rect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset
}
