/*
 * An alignment contract with three forms: a two-axis arrange over Long size and space, and
 * one-axis horizontal and vertical variants over Int. The Presets companion supplies ready
 * BiasAlignment values, using -1 for start or top, 0 for centre and 1 for end or bottom. For the
 * two-axis presets the first bias is horizontal and the second vertical, so topEnd is (1, -1).
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface SizeArrangement {
    fun arrange(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    interface HorizontalArrangement {
        /**
         * Takes layoutDirection, unlike the vertical variant, so a horizontal result can depend on
         * reading direction.
         */
        fun arrange(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    interface VerticalArrangement {
        /**
         * Has no layoutDirection parameter, so vertical placement cannot depend on reading
         * direction.
         */
        fun arrange(size: Int, space: Int): Int
    }

    /**
     * The companion is named Presets, but each preset can still be read directly as
     * SizeArrangement.topStart and so on.
     */
    companion object Presets {
        val topStart: SizeArrangement = BiasAlignment(-1f, -1f)

        val topCenter: SizeArrangement = BiasAlignment(0f, -1f)

        val topEnd: SizeArrangement = BiasAlignment(1f, -1f)

        val centerStart: SizeArrangement = BiasAlignment(-1f, 0f)

        val center: SizeArrangement = BiasAlignment(0f, 0f)

        val centerEnd: SizeArrangement = BiasAlignment(1f, 0f)

        val bottomStart: SizeArrangement = BiasAlignment(-1f, 1f)

        val bottomCenter: SizeArrangement = BiasAlignment(0f, 1f)

        val bottomEnd: SizeArrangement = BiasAlignment(1f, 1f)

        val top: VerticalArrangement = BiasAlignment.Vertical(-1f)

        val centerVertically: VerticalArrangement = BiasAlignment.Vertical(0f)

        val bottom: VerticalArrangement = BiasAlignment.Vertical(1f)

        val start: HorizontalArrangement = BiasAlignment.Horizontal(-1f)

        val centerHorizontally: HorizontalArrangement = BiasAlignment.Horizontal(0f)

        val end: HorizontalArrangement = BiasAlignment.Horizontal(1f)
    }
}
