/*
 * Wraps a platform ripple whose color and radius are pushed to the superclass only when they
 * change, with alpha doubled below Android P and capped at 1. An unbounded instance has no mask
 * and reports itself as projected only while the superclass computes its dirty bounds.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ColoredRippleDrawable(
    private val bounded: Boolean
) : RippleDrawable(ColorStateList.valueOf(Color.Black.toArgb()), null, if (bounded) ColorDrawable(Color.White.toArgb()) else null) {

    private var color: Color? = null
    private var radius: Int? = null

    fun Color.scaledColor(defaultAlpha: Float): Color {
        // Below API 28 the alpha is doubled, e.g. 0.16 becomes 0.32, while 0.6 becomes 1.2 and is
        // capped to 1.
        val backportedAlpha = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            defaultAlpha * 2
        } else {
            defaultAlpha
        }
        return copy(alpha = backportedAlpha.coerceAtMost(1f))
    }

    fun setRippleColor(color: Color, defaultAlpha: Float) {
        val newColor = color.scaledColor(defaultAlpha)
        // The scaled color is what gets compared, so repeating the same color and alpha skips
        // setColor.
        if (newColor != this.color) {
            this.color = newColor
            setColor(ColorStateList.valueOf(
                newColor.toArgb()
            ))
        }
    }

    fun setRippleRadius(radius: Int) {
        if (this.radius != radius) {
            this.radius = radius
            RadiusSetter.applyRadius(this, radius)
        }
    }

    object RadiusSetter {
        fun applyRadius(ripple: RippleDrawable, radius: Int) = ripple.setRadius(radius)
    }

    private var projecting = false

    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            projecting = true
        }
        // projecting is true only during this super call, so isProjected reads true there and
        // false at every other time.
        val superClassDirtyBounds = super.getDirtyBounds()
        projecting = false
        return superClassDirtyBounds
    }

    override fun isProjected() = projecting

    companion object
}
