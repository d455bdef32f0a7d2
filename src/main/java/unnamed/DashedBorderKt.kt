/*
 * Adds a modifier that draws a dashed, rounded-rectangle outline behind the content, using the
 * given stroke width and color.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp

fun Modifier.dashedBorder(
    borderSize: Dp,
    cornerRadius: Dp,
    color: Color
): Modifier {
    return this
        .drawBehind {
            drawIntoCanvas { canvas ->
                val gap = floatArrayOf(10f, 10f)
                // Dashes and gaps are each 10 px, starting at phase zero. The rectangle is inset
                // by borderSize on every side, so a 100 px wide box with a 4 px border is stroked
                // from x 4 to 96.
                canvas.drawRoundRect(
                    borderSize.toPx(),
                    borderSize.toPx(),
                    size.width - borderSize.toPx(),
                    size.height - borderSize.toPx(),
                    cornerRadius.toPx(),
                    cornerRadius.toPx(),
                    Paint().apply {
                        strokeWidth = borderSize.toPx()
                        this.color = color
                        style = PaintingStyle.Stroke
                        pathEffect = PathEffect.dashPathEffect(gap, 0.0f)
                    }
                )
            }
        }
}
