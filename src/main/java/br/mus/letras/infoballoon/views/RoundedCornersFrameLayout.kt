/*
 * Frame layout that clips both its own drawing and its children's to a rounded rectangle filling
 * its bounds. onSizeChanged rebuilds the shared clip path from the current size and cornerRadius,
 * and both draw passes clip to that path inside a save and restore pair.
 */
package br.mus.letras.infoballoon.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

internal class RoundedCornersFrameLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // Rebuilt by onSizeChanged, which the cornerRadius setter also calls.
    private val clipPath = Path()

    /** Corner radius for the clip path, expressed in pixels. */
    var cornerRadius: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, Resources.getSystem().displayMetrics
        )
    // invalidate if changed
        set(value) {
            if (value == field) return
            field = value
            // Passes the current size again, so the path takes the new radius without a real
            // resize.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        // Restoring to the saved count keeps the clip from reaching whatever the parent draws
        // next.
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val rect = RectF(0F, 0F, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    companion object {
        /**
         * In dp, so at a density of 2.0 it becomes 12 pixels.
         */
        private const val CORNER_RADIUS = 6f
    }
}
