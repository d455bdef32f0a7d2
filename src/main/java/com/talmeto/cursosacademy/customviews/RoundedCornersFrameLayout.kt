/*
 * A FrameLayout that clips both its own drawing and its children to a rounded rectangle. Each of
 * the four corner radii can be set separately, from XML attributes or in code. Each radius setter
 * ignores unchanged values, rebuilds the clip path from the current width and height, then
 * invalidates. The path is also rebuilt on every size change, so draw and dispatchDraw clip with
 * the latest bounds and radii. Attributes are applied during construction, before layout, so the
 * first path is built against a 0x0 size and is corrected when onSizeChanged runs with the real
 * size.
 */
package com.talmeto.cursosacademy.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talmeto.cursosacademy.R

class RoundedCornersFrameLayout : FrameLayout {
    /**
     * Shared by draw and dispatchDraw and rebuilt only in onSizeChanged, so it reflects the size
     * and radii last passed there.
     */
    private val clipPath = Path()

    // Corner radius for top-left corner.
    var topLeftRadius = 0f
        set(value) {
            // Returning on an equal value avoids rebuilding the path and redrawing when nothing
            // changed.
            if (value == field) return
            field = value

            // The path is rebuilt before invalidate so the next draw pass clips with the new
            // radius.
            rebuildClipPath()
            invalidate()
        }

    // Corner radius for top-right corner.
    var topRightRadius = 0f
        set(value) {
            if (value == field) return
            field = value

            rebuildClipPath()
            invalidate()
        }

    // Corner radius for bottom-right corner.
    var bottomRightRadius = 0f
        set(value) {
            if (value == field) return
            field = value

            rebuildClipPath()
            invalidate()
        }

    // Corner radius for bottom-left corner.
    var bottomLeftRadius = 0f
        set(value) {
            if (value == field) return
            field = value

            rebuildClipPath()
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) = applyAttributes(attrs)

    private fun applyAttributes(attrs: AttributeSet?) {
        // cornerRadius is applied before the per-corner attributes, so those override it:
        // cornerRadius=8dp with topLeftRadius=0dp gives a square top-left corner and 8dp on the
        // other three.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersFrameLayout)

        if (typedArray.hasValue(R.styleable.RoundedCornersFrameLayout_cornerRadius)) {
            setCornerRadius(typedArray.getDimension(R.styleable.RoundedCornersFrameLayout_cornerRadius, 0f))
        }
        if (typedArray.hasValue(R.styleable.RoundedCornersFrameLayout_topLeftRadius)) {
            topLeftRadius = typedArray.getDimension(R.styleable.RoundedCornersFrameLayout_topLeftRadius, 0f)
        }
        if (typedArray.hasValue(R.styleable.RoundedCornersFrameLayout_topRightRadius)) {
            topRightRadius = typedArray.getDimension(R.styleable.RoundedCornersFrameLayout_topRightRadius, 0f)
        }
        if (typedArray.hasValue(R.styleable.RoundedCornersFrameLayout_bottomRightRadius)) {
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundedCornersFrameLayout_bottomRightRadius, 0f)
        }
        if (typedArray.hasValue(R.styleable.RoundedCornersFrameLayout_bottomLeftRadius)) {
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundedCornersFrameLayout_bottomLeftRadius, 0f)
        }

        // Must come after every read, because the TypedArray can't be used once recycled.
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clip the content of parent(View) and children(ViewGroup) to rounded corner path.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        // Restoring to the saved count drops the clip, so later drawing on the same canvas is not
        // clipped.
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        // Clip an actual(Canvas#drawXXX()) of View to rounded corner path.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The rectangle covers the whole view in its own coordinates, with the origin at its
        // top-left.
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())

        clipPath.reset()
        // The array holds x,y radius pairs clockwise from top-left, and each corner uses one value
        // for both, giving circular arcs. With topLeftRadius=16, the first pair is 16,16.
        clipPath.addRoundRect(
            rect,
            floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            ),
            Path.Direction.CW
        )
        clipPath.close()
    }

    /**
     * Each assignment goes through its own setter, so the path can be rebuilt and invalidated up
     * to four times.
     */
    fun setCornerRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
    }

    private fun rebuildClipPath() {
        // Reuses the size logic with the current size as both new and old; before layout width and
        // height are 0, and the path gets its real bounds on the next size change.
        onSizeChanged(width, height, width, height)
    }
}
