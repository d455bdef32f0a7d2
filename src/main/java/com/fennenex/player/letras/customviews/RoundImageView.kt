/*
 * Clips the image view's drawing to a rounded rectangle whose corner radius is radiusPx. The clip
 * path is rebuilt when the radius changes and when the view is resized, so it always matches the
 * current size. draw applies the path before the normal image drawing.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import unnamed.StyleableAttributes

class RoundImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    private val clipPath = Path()

    var radiusPx = 0f
        set(radius) {
            if(radius == field) return
            field = radius
            invalidate()
            // Rebuild the clip path with the new radius at the current size.
            clipPath.reset()
            // Uses the current width and height, which are 0 before the first layout;
            // onSizeChanged later rebuilds the path at the real size.
            clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                    radius, radius, Path.Direction.CW)
            requestLayout()
        }

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null) return
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.roundImageViewAttrs, 0, 0)
        if (a.hasValue(0)) {
            // Attribute index 0 is read as a dimension in whole pixels and goes through the
            // setter, so the path is built with it.
            radiusPx = a.getDimensionPixelSize(0, 0).toFloat()
        }
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        try {
            canvas.clipPath(clipPath)
        } catch (ex: UnsupportedOperationException) {
            Log.e(TAG, "clipPath() not supported")
        }
        super.draw(canvas)
    }

    override fun onSizeChanged(widthPx: Int, heightPx: Int, oldWidthPx: Int, oldHeightPx: Int) {
        super.onSizeChanged(widthPx, heightPx, oldWidthPx, oldHeightPx)
        clipPath.reset()
        // For a 100x100 view with radiusPx 16, the path covers the whole view with 16px corner
        // arcs.
        clipPath.addRoundRect(RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat()),
                radiusPx, radiusPx, Path.Direction.CW)
    }
    companion object {
        private val TAG = RoundImageView::class.java.name
    }
}
