/*
 * Pairs a p42 with a fixed layout direction, forwarding all other p42 members to density.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

internal class LayoutDirectionDensity(
    private val density: p42,
    private val layoutDirection: LayoutDirection
) : sx5, p42 by density {
    override fun getLayoutDirection(): LayoutDirection {
        return layoutDirection
    }
}
