/*
 * Exposes the current layout direction, an RTL flag and a density scope.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface LayoutDirectionScope {
    val layoutDirection: LayoutDirection

    val isRtl: Boolean

    fun getDensityScope(): bx4
}
