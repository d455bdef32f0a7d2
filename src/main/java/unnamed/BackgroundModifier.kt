/*
 * Draws a solid color, a brush or both in a given shape behind the modified content, then draws
 * the content on top; alpha applies to the brush only. Rectangle shapes are filled directly. Other
 * shapes go through an Outline, which is cached with the size and layout direction it was built
 * for and rebuilt only when either changes. Equality covers color, brush, alpha and shape, not the
 * inspector info.
 */
package unnamed

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.LayoutDirection

class BackgroundModifier(
    val color: Color? = null,
    val brush: Brush? = null,
    val alpha: Float = 1.0f,
    val shape: Shape,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), DrawModifier {
    /**
     * Outline cache: all three fields start null and are written together at the end of each
     * drawCached call.
     */
    var cachedOutline: Outline? = null
    var cachedSize: Size? = null
    var cachedLayoutDirection: LayoutDirection? = null

    override fun ContentDrawScope.draw() {
        if (shape === RectangleShape) {
            // shortcut to avoid Outline calculation and allocation
            drawUncached()
        } else {
            drawCached()
        }
        drawContent()
    }

    fun ContentDrawScope.drawCached() {
        // On the first draw cachedSize is null, so the comparison differs and the outline is
        // created; this is what keeps the !! below from ever seeing a null outline.
        val outline = if (
            cachedSize != size || layoutDirection != cachedLayoutDirection
        ) {
            shape.createOutline(size, layoutDirection, this)
        } else {
            cachedOutline!!
        }

        color?.let { drawOutline(outline, color = it) }
        brush?.let { drawOutline(outline, brush = it, alpha = alpha) }

        cachedOutline = outline
        cachedSize = size
        cachedLayoutDirection = layoutDirection
    }

    fun ContentDrawScope.drawUncached() {
        color?.let { drawRect(color = it) }
        brush?.let { drawRect(brush = it, alpha = alpha) }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? BackgroundModifier ?: return false
        return color == otherModifier.color &&
            brush == otherModifier.brush &&
            alpha == otherModifier.alpha &&
            shape == otherModifier.shape
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + alpha.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "Background(color=$color, brush=$brush, alpha = $alpha, shape=$shape)"
    }
}
