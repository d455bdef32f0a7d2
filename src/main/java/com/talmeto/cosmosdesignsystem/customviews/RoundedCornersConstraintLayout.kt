/*
 * A ConstraintLayout that clips its own drawing and its children to a rectangle whose four corners
 * each have their own radius. One shared Path holds the clip shape. Each radius setter and each
 * size change rebuilds it, and draw and dispatchDraw clip the canvas to it before passing on to
 * the superclass. At construction, XML attributes are read once: a shared cornerRadius is applied
 * first, then any per-corner values.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeto.cosmosdesignsystem.R

public class RoundedCornersConstraintLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : ConstraintLayout(context, attrs) {
        // Returning early on an equal value skips a needless path rebuild and redraw. Before the
        // first layout, width and height are 0, so the path stays empty until onSizeChanged runs.
        public var topLeftRadius: Float = 0F
            set(value) {
                if (value == field) return
                field = value
                updateClipPath()
                invalidate()
            }

        public var topRightRadius: Float = 0F
            set(value) {
                if (value == field) return
                field = value
                updateClipPath()
                invalidate()
            }

        public var bottomRightRadius: Float = 0F
            set(value) {
                if (value == field) return
                field = value
                updateClipPath()
                invalidate()
            }

        public var bottomLeftRadius: Float = 0F
            set(value) {
                if (value == field) return
                field = value
                updateClipPath()
                invalidate()
            }

        private val clipPath = Path()

        // This block must stay below clipPath. Kotlin runs initializers in order, and the setters
        // called from applyAttributes use clipPath.
        init {
            initAttributes(context, attrs)
        }

        public fun applyAttributes(attrs: AttributeSet) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersConstraintLayout)
            // cornerRadius is applied before the per-corner attributes so they override it. For
            // example, cornerRadius 8dp with topLeftRadius 0 gives a square top-left corner and
            // 8dp on the rest. Attributes missing from XML leave the current values unchanged.
            if (array.hasValue(R.styleable.RoundedCornersConstraintLayout_cornerRadius)) {
                setCornerRadius(array.getDimension(R.styleable.RoundedCornersConstraintLayout_cornerRadius, 0f))
            }
            if (array.hasValue(R.styleable.RoundedCornersConstraintLayout_topLeftRadius)) {
                topLeftRadius = array.getDimension(R.styleable.RoundedCornersConstraintLayout_topLeftRadius, 0f)
            }
            if (array.hasValue(R.styleable.RoundedCornersConstraintLayout_topRightRadius)) {
                topRightRadius = array.getDimension(R.styleable.RoundedCornersConstraintLayout_topRightRadius, 0f)
            }
            if (array.hasValue(R.styleable.RoundedCornersConstraintLayout_bottomRightRadius)) {
                bottomRightRadius = array.getDimension(R.styleable.RoundedCornersConstraintLayout_bottomRightRadius, 0f)
            }
            if (array.hasValue(R.styleable.RoundedCornersConstraintLayout_bottomLeftRadius)) {
                bottomLeftRadius = array.getDimension(R.styleable.RoundedCornersConstraintLayout_bottomLeftRadius, 0f)
            }
            array.recycle()
        }

        public fun initAttributes(
            context: Context,
            attrs: AttributeSet,
        ) {
            applyAttributes(attrs)
        }

        public override fun dispatchDraw(canvas: Canvas) {
            // Saving first and then restoring to this count keeps the clip from leaking into
            // drawing done after this view.
            val restoreCount = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(restoreCount)
        }

        // Clipping here also covers the layout's own background and foreground, not only the
        // children drawn in dispatchDraw.
        override fun draw(canvas: Canvas) {
            val restoreCount = canvas.save()
            canvas.clipPath(clipPath)
            super.draw(canvas)
            canvas.restoreToCount(restoreCount)
        }

        @Suppress("MagicNumber")
        public override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Width and height already hold the new size here, so the rebuilt path matches the new
            // bounds.
            updateClipPath()
        }

        private fun updateClipPath() {
            clipPath.reset()
            // Radii go in as x,y pairs clockwise from top-left, so each corner stays circular. The
            // path is rebuilt at each size or radius change.
            clipPath.addRoundRect(
                RectF(0F, 0F, width.toFloat(), height.toFloat()),
                floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius,
                ),
                Path.Direction.CW,
            )
            clipPath.close()
        }

        // Each assignment goes through its setter, so the path can be rebuilt and the view
        // invalidated up to four times.
        public fun setCornerRadius(cornerRadius: Float) {
            topLeftRadius = cornerRadius
            topRightRadius = cornerRadius
            bottomRightRadius = cornerRadius
            bottomLeftRadius = cornerRadius
        }
    }
