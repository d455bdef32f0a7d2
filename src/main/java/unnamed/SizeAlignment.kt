/*
 * Alignment strategies each turn an available size into one offset. Fixed start, end and center
 * objects sit beside wrappers that delegate to a horizontal or vertical arrangement. The companion
 * hands all of them out typed as the sealed base. Start and End mirror each other according to the
 * layout direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

sealed class SizeAlignment {

    companion object {
        val Start: SizeAlignment
            get() = StartAlignment

        val End: SizeAlignment
            get() = EndAlignment

        val Center: SizeAlignment
            get() = CenterAlignment

        /**
         * Each call builds a new wrapper instance; the same applies to vertical.
         */
        fun horizontal(horizontal: SizeArrangement.HorizontalArrangement): SizeAlignment {
            return HorizontalAlignment(horizontal)
        }

        fun vertical(vertical: SizeArrangement.VerticalArrangement): SizeAlignment {
            return VerticalAlignment(vertical)
        }
    }

    /**
     * Defaults to false, and no subclass here overrides it.
     */
    open val isRelative: Boolean
        get() = false

    /**
     * Returns the offset. None of the implementations here reads placeable or
     * beforeCrossAxisAlignmentLine.
     */
    abstract fun align(
        size: Int,
        layoutDirection: LayoutDirection,
        placeable: LayoutPlaceable,
        beforeCrossAxisAlignmentLine: Int
    ): Int

    /**
     * null means the alignment has no alignment line; no subclass here supplies one.
     */
    internal open fun getAlignmentLine(placeable: LayoutPlaceable): Int? {
        return null
    }

    object CenterAlignment : SizeAlignment() {
        override fun align(
            size: Int,
            layoutDirection: LayoutDirection,
            placeable: LayoutPlaceable,
            beforeCrossAxisAlignmentLine: Int
        ): Int {
            // Integer division rounds down, so a size of 7 gives 3.
            return size / 2
        }
    }

    object StartAlignment : SizeAlignment() {
        override fun align(
            size: Int,
            layoutDirection: LayoutDirection,
            placeable: LayoutPlaceable,
            beforeCrossAxisAlignmentLine: Int
        ): Int {
            // For size 100, Ltr gives 0 and Rtl gives 100.
            return if (layoutDirection == LayoutDirection.Ltr) 0 else size
        }
    }

    object EndAlignment : SizeAlignment() {
        override fun align(
            size: Int,
            layoutDirection: LayoutDirection,
            placeable: LayoutPlaceable,
            beforeCrossAxisAlignmentLine: Int
        ): Int {
            // The mirror of StartAlignment: for size 100, Ltr gives 100 and Rtl gives 0.
            return if (layoutDirection == LayoutDirection.Ltr) size else 0
        }
    }

    private class HorizontalAlignment(val horizontal: SizeArrangement.HorizontalArrangement) :
        SizeAlignment() {

        override fun align(
            size: Int,
            layoutDirection: LayoutDirection,
            placeable: LayoutPlaceable,
            beforeCrossAxisAlignmentLine: Int
        ): Int {
            // The arrangement gets a totalSize of 0 along with size and direction, and its result
            // is returned unchanged.
            return horizontal.arrange(
                totalSize = 0,
                size = size,
                layoutDirection = layoutDirection
            )
        }
    }

    private class VerticalAlignment(val vertical: SizeArrangement.VerticalArrangement) :
        SizeAlignment() {

        override fun align(
            size: Int,
            layoutDirection: LayoutDirection,
            placeable: LayoutPlaceable,
            beforeCrossAxisAlignmentLine: Int
        ): Int {
            // layoutDirection is not forwarded to the vertical arrangement.
            return vertical.arrange(
                totalSize = 0,
                size = size
            )
        }
    }
}
