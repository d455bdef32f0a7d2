package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface lx6 {
    fun a(): Float

    /**
     * Takes the layout direction, so results may differ between left-to-right and right-to-left.
     */
    fun b(layoutDirection: LayoutDirection): Float

    fun c(layoutDirection: LayoutDirection): Float

    fun d(): Float
}
