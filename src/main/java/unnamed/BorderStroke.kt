/*
 * Pairs a stroke width with the brush used to paint it.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

data class BorderStroke(
    val width: Dp,
    val brush: Brush
)
