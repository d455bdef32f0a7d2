/*
 * Draws a background drawable filling the view and a foreground band sliding horizontally across
 * it, both clipped to a rounded rectangle. Each size change rebuilds the clip path and background
 * bounds, then starts an endlessly repeating one-second animator. Its updates move the band's
 * bounds and invalidate, so onDraw paints both drawables with the latest positions. Attaching to a
 * window starts the stored animator again and detaching cancels it.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import unnamed.ContextColors
import unnamed.R

class ShimmerAnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixel radius for every corner, taken from the styled attribute or else the shimmer corner
     * radius dimension.
     */
    private var cornerRadius: Float
    /**
     * Width of the sliding band; zero until startAnimation copies the view width into it.
     */
    private var shimmerWidth = 0
    private val foregroundDrawable: Drawable
    private val foregroundBounds: Rect
    private val backgroundDrawable: Drawable
    private val backgroundBounds: Rect
    private val clipPath = Path()
    private var valueAnimator: ValueAnimator? = null

    init {
        foregroundDrawable = ContextColors.getDrawable(context, R.drawable.shimmer_foreground)!!
        foregroundBounds = Rect()
        backgroundDrawable = ContextColors.getDrawable(context, R.drawable.shimmer_background)!!
        backgroundBounds = Rect()

        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShimmerAnimatedView,
            defStyleAttr,
            0
        )

        val defaultCornerRadius = context.resources
            .getDimensionPixelSize(R.dimen.shimmer_corner_radius)

        cornerRadius = arr.getDimensionPixelSize(
            R.styleable.ShimmerAnimatedView_shimmerAnimatedView_cornerRadius,
            defaultCornerRadius
        ).toFloat()

        arr.recycle()
    }

    /**
     * The eight radii are x and y pairs for the four corners, all set to the same value, so every
     * corner is equally rounded.
     */
    private fun buildClipPath(width: Int, height: Int) {
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        clipPath.reset()

        val radiusArray = FloatArray(8)
        radiusArray[0] = cornerRadius
        radiusArray[1] = cornerRadius
        radiusArray[2] = cornerRadius
        radiusArray[3] = cornerRadius
        radiusArray[4] = cornerRadius
        radiusArray[5] = cornerRadius
        radiusArray[6] = cornerRadius
        radiusArray[7] = cornerRadius

        clipPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        clipPath.close()
    }

    /**
     * With a zero width, later updates give the band zero width until startAnimation runs again.
     */
    fun resetWidth() {
        this.shimmerWidth = 0
    }

    /**
     * The band is as wide as the view and the offset runs from minus that width to the width. With
     * width 300 the band spans -300..0, fully off the left edge, then moves to 300..600, fully off
     * the right. Before layout the width is 0 and the range is 0..0. Any earlier animator is
     * cancelled so only one drives the band.
     */
    fun startAnimation() {
        this.shimmerWidth = width

        this.valueAnimator?.cancel()

        val valueAnimator = ValueAnimator.ofFloat(
            -shimmerWidth.toFloat(),
            width.toFloat()
        )
        valueAnimator.duration = 1000

        valueAnimator.addUpdateListener { valueAnimator ->
            val offset: Float = valueAnimator.animatedValue as Float

            moveShimmer(offset.toInt())

            invalidate()
        }

        // Each 1000 ms sweep repeats.
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.start()
        this.valueAnimator = valueAnimator
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Only horizontal position changes per frame; top and bottom follow the current height.
     */
    private fun moveShimmer(offset: Int) {
        foregroundBounds.left = offset
        foregroundBounds.right = offset + shimmerWidth

        foregroundBounds.top = 0
        foregroundBounds.bottom = height
    }

    /**
     * Save and restore keep the rounded clip limited to this view's drawing. The background goes
     * first so the band paints over it.
     */
    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)

        super.onDraw(canvas)

        backgroundDrawable.bounds = backgroundBounds
        foregroundDrawable.bounds = foregroundBounds

        backgroundDrawable.draw(canvas)
        foregroundDrawable.draw(canvas)

        canvas.restoreToCount(saveCount)
    }

    /**
     * The clip path, background bounds and sweep range all depend on the size, so each change
     * rebuilds them and restarts the sweep.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        buildClipPath(w, h)

        backgroundBounds.left = 0
        backgroundBounds.top = 0
        backgroundBounds.right = w
        backgroundBounds.bottom = h

        startAnimation()
    }

    companion object
}
