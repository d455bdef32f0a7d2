/*
 * Gives the four padding edges as Floats; only the left and right edges take the layout direction
 * into account.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface PaddingValues {
    fun calculateBottomPadding(): Float

    fun calculateLeftPadding(layoutDirection: LayoutDirection): Float

    fun calculateRightPadding(layoutDirection: LayoutDirection): Float

    fun calculateTopPadding(): Float
}
