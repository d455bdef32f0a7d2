/*
 * A ConstraintLayout that clips its own drawing and its children's drawing to a rounded rectangle
 * whose four corners can each have their own radius. The radii are read once from XML during
 * construction. The clip path is rebuilt from them in onSizeChanged, and both draw passes apply
 * it.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeto.letrasdesignsystem.R

class LetrasRoundedCornersConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    /**
     * The corner radii are in pixels, and 0 means a square corner.
     */
    private var topLeftRadius = 0F
    private var topRightRadius = 0F
    private var bottomRightRadius = 0F
    private var bottomLeftRadius = 0F

    init {
        readAttributes(attrs)
    }

    /**
     * Sets all four corners. Attributes read afterwards can still override single corners.
     */
    private fun setCornerRadius(cornerRadiusInPixels: Float) {
        setTopLeftRadius(cornerRadiusInPixels)
        setTopRightRadius(cornerRadiusInPixels)
        setBottomRightRadius(cornerRadiusInPixels)
        setBottomLeftRadius(cornerRadiusInPixels)
    }

    private fun setTopLeftRadius(topLeftRadiusInPixels: Float) {
        // The equality check skips a redundant invalidate when the value is unchanged.
        if (topLeftRadiusInPixels == topLeftRadius) return

        this.topLeftRadius = topLeftRadiusInPixels
        invalidate()
    }

    private fun setTopRightRadius(topRightRadiusInPixels: Float) {
        if (topRightRadiusInPixels == topRightRadius) return

        this.topRightRadius = topRightRadiusInPixels
        invalidate()
    }

    private fun setBottomRightRadius(bottomRightRadiusInPixels: Float) {
        if (bottomRightRadiusInPixels == bottomRightRadius) return

        this.bottomRightRadius = bottomRightRadiusInPixels
        invalidate()
    }

    private fun setBottomLeftRadius(bottomLeftRadiusInPixels: Float) {
        if (bottomLeftRadiusInPixels == bottomLeftRadius) return

        this.bottomLeftRadius = bottomLeftRadiusInPixels
        invalidate()
    }

    /**
     * Only attributes that are present change a radius. Example: a cornerRadius of 12dp with a
     * topLeftRadius of 0 rounds three corners by the pixel value of 12dp and leaves the top left
     * corner square.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.LetrasRoundedCornersConstraintLayout
        )

        // The shared radius is applied first so that the per-corner attributes below take
        // precedence.
        if (a.hasValue(R.styleable.LetrasRoundedCornersConstraintLayout_cornerRadius)) {
            setCornerRadius(
                a.getDimension(
                    R.styleable.LetrasRoundedCornersConstraintLayout_cornerRadius,
                    0f
                )
            )
        }
        if (a.hasValue(R.styleable.LetrasRoundedCornersConstraintLayout_topLeftRadius)) {
            setTopLeftRadius(
                a.getDimension(
                    R.styleable.LetrasRoundedCornersConstraintLayout_topLeftRadius,
                    0f
                )
            )
        }
        if (a.hasValue(R.styleable.LetrasRoundedCornersConstraintLayout_topRightRadius)) {
            setTopRightRadius(
                a.getDimension(
                    R.styleable.LetrasRoundedCornersConstraintLayout_topRightRadius,
                    0f
                )
            )
        }
        if (a.hasValue(R.styleable.LetrasRoundedCornersConstraintLayout_bottomRightRadius)) {
            setBottomRightRadius(
                a.getDimension(
                    R.styleable.LetrasRoundedCornersConstraintLayout_bottomRightRadius,
                    0f
                )
            )
        }
        if (a.hasValue(R.styleable.LetrasRoundedCornersConstraintLayout_bottomLeftRadius)) {
            setBottomLeftRadius(
                a.getDimension(
                    R.styleable.LetrasRoundedCornersConstraintLayout_bottomLeftRadius,
                    0f
                )
            )
        }

        a.recycle()
    }

    /**
     * Clips the children. A ViewGroup with nothing of its own to draw can have draw skipped and
     * dispatchDraw called directly, so the clip is needed here as well.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Saving and restoring to the returned count removes the clip afterwards, so drawing
        // outside this view is not affected.
        val saved = canvas.save()
        canvas.clipPath(clipPath)

        super.dispatchDraw(canvas)

        canvas.restoreToCount(saved)
    }

    /**
     * Clips the view's own background and foreground.
     */
    override fun draw(canvas: Canvas) {
        val saved = canvas.save()
        canvas.clipPath(clipPath)

        super.draw(canvas)

        canvas.restoreToCount(saved)
    }

    /**
     * The path depends on the view's size, so it is rebuilt here. The radius setters are called
     * only from readAttributes during construction, before the first size change, so their values
     * are in place when the path is built.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        RectF(0F, 0F, w.toFloat(), h.toFloat())
            .also {
                // Without a reset, each size change would add another rectangle to the path.
                clipPath.reset()
                // addRoundRect takes eight values, an x and y radius for each corner, clockwise
                // from the top left.
                clipPath.addRoundRect(
                    it, floatArrayOf(
                        topLeftRadius, topLeftRadius, //top left radius in px
                        topRightRadius, topRightRadius, //top right radius in px
                        bottomRightRadius, bottomRightRadius, //bottom right radius in px
                        bottomLeftRadius, bottomLeftRadius  //bottom left radius in px
                    ), Path.Direction.CW
                )
                clipPath.close()
            }
    }
}
