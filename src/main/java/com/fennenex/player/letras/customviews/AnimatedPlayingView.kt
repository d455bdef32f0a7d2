/*
 * Draws three rounded bars that pulse in opposite phase as a playing indicator. onSizeChanged
 * derives each bar's horizontal span and its start and end heights from the view size. One
 * repeating animator feeds a value from 0 to 1 into onAnimationUpdate, which rebuilds the bar
 * rectangles around the vertical centre and invalidates so onDraw paints them. The animator's
 * listeners are attached on start and detached on stop. Starting and stopping follow window
 * attachment, the view's own visibility and its aggregated visibility.
 */
package com.fennenex.player.letras.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fennenex.player.letras.R
import unnamed.PlayingAnimatorListener
import kotlin.random.Random

class AnimatedPlayingView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
    }
    /**
     * These are set in onSizeChanged to 20%, 40% and 60% of the view height.
     */
    internal var lowBarHeight: Float = 0f
    internal var mediumBarHeight: Float = 0f
    internal var highBarHeight: Float = 0f
    internal var viewHeight: Float = 0f
    private var centerY: Float = 0f
    private var cornerRadius: Float = 0f
    internal val barCount = 3
    private var barSpacing: Float
    /**
     * Replaced in init by the configured 0-to-1 animator.
     */
    internal var animator: ValueAnimator = ValueAnimator()
    /**
     * Each per-bar list is filled to barCount entries in init, so later code can index them by bar
     * number without growing them.
     */
    private val barRects = mutableListOf<RectF>()
    private val leftPositions = mutableListOf<Float>()
    private val rightPositions = mutableListOf<Float>()
    internal val maxBarHeights = mutableListOf<Float>()
    internal val minBarHeights = mutableListOf<Float>()
    private val animatorListener = PlayingAnimatorListener(this)
    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        onAnimationUpdate(it)
    }

    companion object {
        private const val START_ANIMATOR_VALUE = 0f
        private const val END_ANIMATOR_VALUE = 1f
    }

    init {
        for (i in 0 until barCount) {
            maxBarHeights.add(0f)
            minBarHeights.add(0f)
            leftPositions.add(0f)
            rightPositions.add(0f)
            barRects.add(i, RectF(0f, 0f, 0f, 0f))
        }
        barSpacing = context.resources.getDimension(R.dimen.audio_source_media_item_animated_playing_view_spacing_between_bars)
        // The animator runs from 0 to 1 in 350 ms and then back, repeating without end, so each
        // bar swings smoothly between its two heights.
        animator = ValueAnimator.ofFloat(START_ANIMATOR_VALUE, END_ANIMATOR_VALUE).apply {
            duration = 350
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    /**
     * height here is half of the drawn bar, measured up and down from centerY. With viewHeight
     * 100, an even bar (min 20, max 100) spans 40..60 at value 0 and 0..100 at value 1. An odd bar
     * (min 100, max 20, delta -80) goes the other way: full at 0 and 20 tall at 1.
     */
    private fun AnimatedPlayingView.onAnimationUpdate(it: ValueAnimator) {
        val interpolation = it.animatedValue as Float
        for (i in 0..barCount-1) {
            val animHeight = getBarHeightDelta(i) * interpolation
            val height = ((animHeight + minBarHeights[i]) / 2)
            barRects[i] = RectF(
                    leftPositions[i],
                    (centerY - height),
                    rightPositions[i],
                    (centerY + height)
            )
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skips recomputation when the size did not actually change.
        if (w == oldw && h == oldh) {
            return
        }

        viewHeight = h.toFloat()
        lowBarHeight = viewHeight * 0.2f
        mediumBarHeight = viewHeight * 0.4f
        highBarHeight = viewHeight * 0.6f
        centerY = viewHeight / 2f

        // Even-indexed bars start short and grow, while odd-indexed bars start full and shrink,
        // which keeps neighbouring bars in opposite phase.
        for (i in 0..barCount-1) {
            if (i % 2 == 0) {
                minBarHeights[i] = lowBarHeight
                maxBarHeights[i] = viewHeight
            } else {
                minBarHeights[i] = viewHeight
                maxBarHeights[i] = lowBarHeight
            }
            leftPositions[i] = getBarLeft(i)
            rightPositions[i] = getBarRight(i)
        }
        // Using half the bar width as the corner radius fully rounds each bar's ends.
        cornerRadius = computeBarHalfWidth(w)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0..barCount-1) {
            canvas.drawRoundRect(barRects[i], cornerRadius, cornerRadius, barPaint)
        }
    }

    /**
     * The bars share whatever width is left after the gaps between them. For example, width 30 and
     * spacing 3 leave 24, so each bar is 8 wide: bar 0 spans 0..8, bar 1 spans 11..19 and bar 2
     * spans 22..30.
     */
    private fun AnimatedPlayingView.getBarLeft(barIndex: Int): Float {
        val bothSidesSpacing = (barCount - 1) * barSpacing
        val barHalfWidth = ((width - bothSidesSpacing) / barCount) / 2
        val barFullWidth = barHalfWidth * 2
        return barIndex * ((barFullWidth + barSpacing))
    }

    private fun AnimatedPlayingView.getBarRight(barIndex: Int): Float {
        val bothSidesSpacing = (barCount - 1) * barSpacing
        val barHalfWidth = ((width - bothSidesSpacing) / barCount) / 2
        val barFullWidth = barHalfWidth * 2
        return (barIndex * ((barFullWidth + barSpacing)) + barFullWidth)
    }

    private fun AnimatedPlayingView.computeBarHalfWidth(w: Int): Float {
        return ((w - (barCount-1) * barSpacing) / barCount) / 2
    }

    private fun AnimatedPlayingView.getBarHeightDelta(barIndex: Int) : Float {
        return maxBarHeights[barIndex] - minBarHeights[barIndex]
    }

    /**
     * Returns a uniform value from min up to but not including max, because Random.nextFloat is in
     * [0, 1). For min 2 and max 6, a draw of 0.5 gives 4.
     */
    internal fun randomInRange(min: Float, max: Float): Float {
        return (min + (Random.nextFloat() * (max - min)))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Acts only on a running animator and detaches both listeners before cancelling, so the
     * listener added by startAnimation is not notified of this cancel.
     */
    private fun AnimatedPlayingView.stopAnimation() {
        if (animator.isRunning) {
            animator.removeUpdateListener(updateListener)
            animator.removeListener(animatorListener)
            animator.cancel()
        }
    }

    /**
     * Listeners are attached only when the animator is not already running, so repeated starts
     * never register them twice.
     */
    private fun AnimatedPlayingView.startAnimation() {
        if (!animator.isRunning) {
            animator.addUpdateListener(updateListener)
            animator.addListener(animatorListener)
            animator.start()
        }
    }

    /**
     * Aggregated visibility also reflects ancestors, so the bars animate only when both it and
     * this view's own visibility are visible.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible && visibility == View.VISIBLE) {
            startAnimation()
        } else if (animator.isRunning) {
            stopAnimation()
        }
    }

    /**
     * The old visibility is read before super so a real change can be detected. Starting also
     * requires the view to be attached to a window.
     */
    override fun setVisibility(visibility: Int) {
        val currentVisibility = getVisibility()
        super.setVisibility(visibility)

        // Early return if nothing changes
        if (visibility == currentVisibility) {
            return
        }

        if (visibility == View.VISIBLE && isAttachedToWindow) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }
}
