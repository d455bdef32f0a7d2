package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Chooses a popup offset that keeps the menu inside the window by trying candidate positions in
 * order.
 */
internal data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The min margin above and below the menu, relative to the screen.
        val verticalMargin = with(density) { DropdownMenuVerticalPadding.roundToPx() }
        // The content offset specified using the dropdown offset parameter.
        val contentOffsetX = with(density) { contentOffset.x.roundToPx() }
        val contentOffsetY = with(density) { contentOffset.y.roundToPx() }

        // Compute horizontal position.
        val leftToAlignRight = anchorBounds.right - contentOffsetX - popupContentSize.width
        // Example: window 1080 wide, menu 400, offset 0, anchor 800..1000. Left-aligned gives 800,
        // and 800+400 overflows, so right-aligned 1000-400=600 is used.
        val leftToAlignLeft = anchorBounds.left + contentOffsetX
        val rightToAlignRight = windowSize.width - popupContentSize.width
        val x =
            if (layoutDirection == LayoutDirection.Ltr) {
                // In LTR the anchor's left edge is tried first, and in RTL its right edge. The
                // last candidate pins to a window edge.
                sequenceOf(
                    leftToAlignLeft,
                    leftToAlignRight,
                    // If the anchor gets outside of the window on the left, we want to position
                    // at the window's left edge for proximity to the anchor. Otherwise, at its right edge.
                    if (anchorBounds.left >= 0) rightToAlignRight else 0
                )
            } else {
                sequenceOf(
                    leftToAlignRight,
                    leftToAlignLeft,
                    // If the anchor gets outside of the window on the right, we want to position
                    // at the window's right edge for proximity to the anchor. Otherwise, at its left edge.
                    if (anchorBounds.right <= windowSize.width) 0 else rightToAlignRight
                )
            }.firstOrNull {
                // A candidate must lie fully inside the window. If none does, the right-aligned
                // position is used even if it overflows.
                it >= 0 && it + popupContentSize.width <= windowSize.width
            } ?: leftToAlignRight

        // Compute vertical position.
        val topToAlignBottom = maxOf(anchorBounds.bottom + contentOffsetY, verticalMargin)
        val topToAlignTop = anchorBounds.top - contentOffsetY - popupContentSize.height
        val topToAlignBody = anchorBounds.top - popupContentSize.height / 2
        val topToAlignBottomWithMargin = windowSize.height - popupContentSize.height - verticalMargin
        // Below the anchor is preferred, then above, then centred on the anchor top, then pinned
        // at the bottom margin. If none fits inside the margins, it goes above.
        val y =
            sequenceOf(
                topToAlignBottom,
                topToAlignTop,
                topToAlignBody,
                topToAlignBottomWithMargin
            ).firstOrNull {
                it >= verticalMargin && it + popupContentSize.height <= windowSize.height -
                        verticalMargin
            } ?: topToAlignTop

        // Reports the same bounds that the returned offset produces.
        onPositionCalculated(
            anchorBounds,
            IntRect(x, y, x + popupContentSize.width, y + popupContentSize.height)
        )
        return IntOffset(x, y)
    }
}
