/*
 * Shows a draggable bottom sheet whose top edge is the begin offset of a guideline, with a header,
 * a RecyclerView and an optional overlay in front of a fading background. A transparent touchable
 * view receives the touches and feeds a gesture detector. It moves the guideline or scrolls the
 * list through scrollSheet, and forwards events it does not consume to the view under the finger.
 * The guideline is kept between maxTopOffset (highest) and minTopOffset (resting), both set in
 * onCreate from initialOffsets. Drags and flings that leave the sheet low enough close it. finish
 * only acts after the enter animation ends, and plays a slide-out before the real finish.
 */
package com.fennenex.player.letras.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fennenex.player.letras.R

import java.lang.ref.WeakReference

import kotlin.math.abs

/**
 * Subclasses must call [finish] when they want to finish and
 * [showOverlay] or [hideOverlay] to show or hide the configured
 * overlay view.
 */
abstract class BottomSheetActivity : LetrasBaseActivity() {
    /**
     * Views looked up in onCreate; every other member assumes onCreate has already run.
     */
    private lateinit var backgroundView: View
    private lateinit var topGuideline: Guideline
    private lateinit var headerContainer: FrameLayout
    private lateinit var recyclerViewOverlayContainer: FrameLayout
    private lateinit var touchableView: View

    /**
     * Protected so subclasses can use the list, but only after onCreate has assigned it.
     */
    protected lateinit var recyclerView: RecyclerView

    /**
     * Read by the layout manager's canScrollVertically; the touch listener clears it while
     * forwarding events, so the list's own touch handling cannot scroll it.
     */
    private var recyclerScrollAllowed = true
    /**
     * Set once by finish; from then on the touch listener ignores every event.
     */
    private var finishing = false
    /**
     * Becomes true when the enter animator ends; finish returns immediately before that.
     */
    private var shown = false

    // Whether the sheet can be dismissed by drag
    // and fling.
    private var dismissable = false

    /**
     * Guideline offsets in pixels from the top, where a larger value puts the sheet lower.
     * maxTopOffset is the smallest allowed value and minTopOffset the resting one. The extreme
     * starting values make the first setter call in onCreate pull the other bound along.
     */
    private var maxTopOffset = Int.MAX_VALUE
    private var minTopOffset = Int.MIN_VALUE

    /**
     * Platform touch slop in pixels; vertical movement beyond it from the down point turns a touch
     * into a sheet drag.
     */
    private var touchSlop = 0
    /**
     * Set by onFling so the release of the same gesture skips its snap or dismiss handling; reset
     * on each down.
     */
    private var flinging = false
    /**
     * The running content fling, if any; cancelled on every down and before a new fling starts.
     */
    private var flingAnimation: FlingAnimation? = null

    private val animateEnter = true

    /**
     * Pair of (top offset, bottom offset) in pixels, applied in onCreate as maxTopOffset and
     * minTopOffset.
     */
    protected abstract val initialOffsets: Pair<Int, Int>

    /**
     * When false, onCreate skips animateEnter; shown then stays false, and finish is ignored,
     * until animateEnter is called and its animator ends.
     */
    protected open val shouldAnimateEnter: Boolean
        get() = animateEnter

    /**
     * @float Float value from 0 to 1 indicating what fraction
     * of the bottom sheet is visible.
     */
    private val sheetFraction: Float
        get() {
            // With height 2000 and minTopOffset 800, a guideline at 800 gives 1200/1200 = 1, and
            // one at 1400 gives 600/1200 = 0.5.
            val topGuidelineParams =
                topGuideline.layoutParams as ConstraintLayout.LayoutParams
            val topGuidelineBottom = topGuidelineParams.guideBegin
            val height = backgroundView.height
            return (height - topGuidelineBottom).toFloat() / (height - minTopOffset).toFloat()
        }

    /**
     * False for a non-linear layout manager or when no item is visible. True when the first
     * visible item is past index 0, or when item 0 is partly scrolled above the list's top. False
     * when item 0 sits fully at the top.
     */
    private val isRecyclerAtTop: Boolean
        get() {
            val recyclerLayoutManager =
                recyclerView.layoutManager as? LinearLayoutManager ?: return false
            val index = recyclerLayoutManager.findFirstVisibleItemPosition()
            if (index < 0) {
                return false
            }
            if (index > 0) {
                return true
            }
            return recyclerView.getChildAt(index).top < 0
        }

    /**
     * With height 2000 and minTopOffset 800, sheetFraction reaches 0.45 once guideBegin is at
     * least 1460.
     */
    private val canDismiss: Boolean
        get() = dismissable && sheetFraction <= 0.45f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Suppresses the window open transition, since the sheet animates its own entry.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_sheet)

        touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        backgroundView = findViewById(R.id.background_view)
        topGuideline = findViewById(R.id.top_guideline)
        headerContainer = findViewById(R.id.header_container)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerViewOverlayContainer = findViewById(R.id.recycler_view_overlay_container)
        touchableView = findViewById(R.id.touchable_view)

        // Vertical scrolling of the list follows recyclerScrollAllowed on every query.
        recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return recyclerScrollAllowed
            }
        }
        recyclerView.setHasFixedSize(false)

        // All gestures go through this listener, which decides between moving the sheet and
        // forwarding to the header or list.
        touchableView.setOnTouchListener(createTouchListener())

        // Min is set first; with maxTopOffset still Int.MAX_VALUE, this also pulls max down to the
        // bottom offset, then setMaxTopOffset raises max. For offsets (300, 900) this ends with
        // max 300, min 900 and the guideline at 900, whatever its layout value was.
        val (topOffset, bottomOffset) = initialOffsets
        setMinTopOffset(bottomOffset, false)
        setMaxTopOffset(topOffset, false)

        if (shouldAnimateEnter) {
            animateEnter()
        }
    }

    /**
     * Animates entering: translates [headerContainer], [recyclerView] and
     * the overlay container into place and fades in [backgroundView].
     */
    protected fun animateEnter() {
        val topGuidelineParams =
                topGuideline.layoutParams as ConstraintLayout.LayoutParams
        // Captured once, so the slide starts from the guideline at call time. With height 2000 and
        // begin 900, the sheet views start 1100 px lower and move to zero translation.
        val topGuidelineInitialBegin = topGuidelineParams.guideBegin

        val enterAnimator = ValueAnimator.ofFloat(1f, 0f)
        enterAnimator.duration = 250
        enterAnimator.addUpdateListener { animation ->
            val height = backgroundView.height
            val animatedValue = animation.animatedValue as Float
            val y = (height - topGuidelineInitialBegin) * animatedValue
            recyclerViewOverlayContainer.translationY = y
            headerContainer.translationY = y
            recyclerView.translationY = y
        }
        enterAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                shown = true
            }
        })

        val backgroundAnimation = AlphaAnimation(0f, 1f)
        backgroundAnimation.duration = 250
        backgroundAnimation.fillAfter = true

        // Waits for the next layout pass so backgroundView has a measured height, and removes
        // itself so both animations start only once.
        val viewTreeObserver = recyclerView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewTreeObserverImpl = recyclerView.viewTreeObserver
                viewTreeObserverImpl.removeOnGlobalLayoutListener(this)
                enterAnimator.start()
                backgroundView.startAnimation(backgroundAnimation)
            }
        })
    }

    private fun createFlingAnimation(velocity: Float): FlingAnimation {
        // The holder's value is the total displacement since the start. Each update passes only
        // the change since the previous frame to scrollSheet, which clamps the guideline between
        // both bounds.
        val animation = FlingAnimation(FloatValueHolder())
        var lastDisplacement = 0f

        animation.addUpdateListener(object : DynamicAnimation.OnAnimationUpdateListener {
            override fun onAnimationUpdate(dynamicAnimation: DynamicAnimation<*>?, value: Float, currentVelocity: Float) {
                val dy = value - lastDisplacement
                scrollSheet(dy, false)
                lastDisplacement = value
            }
        })
        // Reset so the next frame sequence of this animation starts counting from zero again.
        animation.addEndListener { _, _, _, _ ->
            lastDisplacement = 0f
        }
        // Friction and start velocity decide how far the content keeps moving after the finger
        // lifts.
        animation.setFriction(0.45f)
        animation.setStartVelocity(velocity)
        return animation
    }

    private fun createGestureDetector(): GestureDetector {
        return GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent,
                                 velocityX: Float, velocityY: Float): Boolean {
                // A new fling replaces any running one before the sheet position is checked.
                flingAnimation?.cancel()
                val topGuidelineParams = topGuideline.layoutParams as ConstraintLayout.LayoutParams
                // guideBegin above minTopOffset means the sheet has been dragged below its resting
                // position.
                if (topGuidelineParams.guideBegin > minTopOffset) {
                    // velocityY is positive for downward flings; more than 1500 px/s downward
                    // closes the sheet wherever it is.
                    if (velocityY > 1500) {
                        finish()
                    } else if (shouldDismissOnFling(velocityY)) {
                        finish()
                    } else {
                        animateToMinTop()
                    }
                } else {
                    // At or above the resting position, the fling drives scrollSheet, moving the
                    // guideline and then the list.
                    flingAnimation = createFlingAnimation(velocityY)
                    flingAnimation?.start()
                }

                // Skip the release handling of the touch listener after a fling.
                flinging = true
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A single tap outside both the header and the list closes the sheet.
                val touchTarget = findTouchTarget(e)
                if (touchTarget === backgroundView) {
                    finish()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Hit-tests raw screen coordinates against the visible bounds of the header first, then the
     * list; any other point counts as the background.
     */
    private fun findTouchTarget(motionEvent: MotionEvent): View {
        val touchX = motionEvent.rawX.toInt()
        val touchY = motionEvent.rawY.toInt()

        val headerBounds = Rect()
        headerContainer.getGlobalVisibleRect(headerBounds)
        if (headerBounds.contains(touchX, touchY)) {
            return headerContainer
        }

        val recyclerBounds = Rect()
        recyclerView.getGlobalVisibleRect(recyclerBounds)
        if (recyclerBounds.contains(touchX, touchY)) {
            return recyclerView
        }

        return backgroundView
    }

    private fun createTouchListener(): View.OnTouchListener {
        val gestureDetector = createGestureDetector()

        return object : View.OnTouchListener {
            // Cleared for good once a drag reaches canDismiss, so later events of that gesture are
            // ignored.
            private var enabled = true
            private var startY = 0f
            private var lastY = 0f
            // Vertical movement since the down event; added to the y of forwarded events.
            private var totalDisplacement = 0f
            // True once the drag has passed touch slop; from then on, this gesture moves the sheet
            // instead of being forwarded.
            private var consuming = false
            // The view under the down point, which receives the forwarded events of this gesture.
            private var targetRef: WeakReference<View>? = null

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (!enabled) return false
                if (v == null) return false
                if (event == null) return false

                if (finishing) {
                    // Ignore
                    return false
                }

                // Every event reaches the gesture detector first, so onFling can set flinging
                // before the release branch below reads it.
                gestureDetector.onTouchEvent(event)
                val y = event.rawY

                // A new gesture stops any fling and resets all per-gesture state.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    flingAnimation?.cancel()
                    startY = y
                    lastY = y
                    totalDisplacement = 0f
                    flinging = false
                    consuming = false
                    val touchTarget = findTouchTarget(event)
                    targetRef = WeakReference(touchTarget)
                }

                var dispatch = false
                // Without a fling, zero velocity reduces shouldDismissOnFling to sheetFraction <=
                // 0.75. If the sheet stays open and is left below minTopOffset, it animates back
                // up.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    if (!flinging) {
                        if (shouldDismissOnFling(0f)) {
                            finish()
                        } else {
                            val topGuidelineParams = topGuideline.layoutParams as ConstraintLayout.LayoutParams
                            if (topGuidelineParams.guideBegin > minTopOffset) {
                                runOnUiThread { animateToMinTop() }
                            }
                        }
                    }
                } else {
                    // Checked on every move, so dragging far enough down closes the sheet before
                    // the finger lifts.
                    if (canDismiss) {
                        enabled = false
                        finish()
                        return false
                    }

                    // Crossing slop happens at most once per gesture and marks the event for the
                    // cancel sent to the target below.
                    if (!consuming && abs(y - startY) > touchSlop) {
                        dispatch = true
                        consuming = true
                    }

                    val dy = y - lastY
                    totalDisplacement += dy

                    // waitTopScroll true lets a drag pull the guideline below minTopOffset; only
                    // maxTopOffset bounds it.
                    if (consuming) {
                        scrollSheet(dy, true)
                    }
                }

                lastY = y

                // Master switch: scrolling disallowed during dispatch.
                recyclerScrollAllowed = false

                // On the event that crosses slop, the target gets a synthetic ACTION_CANCEL so it
                // drops any press it started. Before that, single-pointer events are forwarded
                // with their own action, so taps reach the header or list.
                if (dispatch) {
                    val touchTarget = targetRef?.get()
                    touchTarget?.let {
                        synchronized(it) {
                            it.dispatchTouchEvent(MotionEvent.obtain(event.downTime,
                                    event.eventTime, MotionEvent.ACTION_CANCEL,
                                    event.x, event.y - it.top + totalDisplacement,
                                    event.pressure, event.size, event.metaState, event.xPrecision,
                                    event.yPrecision, event.deviceId, event.edgeFlags));
                        }
                    }
                } else if (event.pointerCount == 1 && !consuming) {
                    val touchTarget = targetRef?.get()
                    touchTarget?.let {
                        synchronized(it) {
                            it.dispatchTouchEvent(MotionEvent.obtain(event.downTime,
                                    event.eventTime, event.action,
                                    event.x, event.y - it.top + totalDisplacement,
                                    event.pressure, event.size, event.metaState, event.xPrecision,
                                    event.yPrecision, event.deviceId, event.edgeFlags));
                        }
                    }
                }

                // Master switch: scrolling allowed.
                recyclerScrollAllowed = true

                // Returning true keeps the touchable view receiving the rest of the gesture.
                return true
            }
        }
    }

    /**
     * Zero or downward velocity closes the sheet when sheetFraction is at most 0.75; with height
     * 2000 and minTopOffset 800 that means guideBegin of at least 1100.
     */
    private fun shouldDismissOnFling(velocityY: Float): Boolean {
        return velocityY >= 0f && sheetFraction <= 0.75f
    }

    /**
     * Moves the guideline first, and scrolls the list only once the sheet cannot take the
     * movement. With maxTopOffset 300, guideBegin 500, isRecyclerAtTop false and dy -50, the
     * guideline goes to 450 and the list stays. At 300 the same dy leaves the guideline and
     * scrolls the list by 50.
     */
    private fun scrollSheet(dy: Float, waitTopScroll: Boolean) {
        val topGuidelineParams = topGuideline.layoutParams as ConstraintLayout.LayoutParams
        if (!isRecyclerAtTop) {
            // Never above the screen top; drags are bounded only by maxTopOffset, while flings
            // also stop at minTopOffset.
            val calculatedY = (topGuidelineParams.guideBegin + dy).coerceAtLeast(0f).toInt()
            topGuidelineParams.guideBegin = if (waitTopScroll) {
                calculatedY.coerceAtLeast(maxTopOffset)
            } else {
                calculatedY.coerceIn(maxTopOffset, minTopOffset)
            }
            topGuideline.setLayoutParams(topGuidelineParams)
        }

        // With the overlay visible or the sheet not fully raised, the list scrolls only when
        // isRecyclerAtTop is true.
        if (recyclerViewOverlayContainer.visibility == View.VISIBLE || topGuidelineParams.guideBegin > maxTopOffset) {
            if (!isRecyclerAtTop) {
                return
            }
        }

        // Negated so a downward finger move, a positive dy, scrolls the list back toward its
        // start.
        recyclerView.scrollBy(0, -dy.toInt())
    }

    private fun animateToMaxTop() {
        val topGuidelineParams =
                topGuideline.layoutParams as ConstraintLayout.LayoutParams
        // Runs 200 ms from the current position, mutating the same params object and reassigning
        // it each frame so the layout is redone.
        val animator = ValueAnimator.ofInt(topGuidelineParams.guideBegin, maxTopOffset)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            topGuidelineParams.guideBegin = animation.animatedValue as Int
            topGuideline.layoutParams = topGuidelineParams
        }
        animator.duration = 200
        animator.start()
    }

    /**
     * Call this method to animate [topGuideline] position to the
     * configured `minimum top offset`.
     * See [setMinTopOffset].
     */
    private fun animateToMinTop() {
        val topGuidelineParams =
                topGuideline.layoutParams as ConstraintLayout.LayoutParams
        // Used when a released or flung sheet is left below its resting position, and by
        // setMinTopOffset when animating.
        val animator = ValueAnimator.ofInt(topGuidelineParams.guideBegin, minTopOffset)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            topGuidelineParams.guideBegin = animation.animatedValue as Int
            topGuideline.layoutParams = topGuidelineParams
        }
        animator.duration = 200
        animator.start()
    }

    /**
     * Sets the `minimum top offset`. When [topGuideline] is below it,
     * it is moved up to this offset.
     *
     * @param minOffset Minimum offset value for [topGuideline].
     * @param animate Animate changes to [topGuideline] in position.
     *
     * @see [setMaxTopOffset]
     */
    fun setMinTopOffset(minOffset: Int, animate: Boolean) {
        // The two setters call each other to keep minTopOffset >= maxTopOffset; after one nested
        // call the bounds are equal, so the recursion stops.
        minTopOffset = minOffset
        if (minTopOffset < maxTopOffset) {
            setMaxTopOffset(minTopOffset, animate)
        }

        val topGuidelineParams =
                topGuideline.layoutParams as ConstraintLayout.LayoutParams
        val sheetTopOffset = topGuidelineParams.guideBegin
        if (sheetTopOffset > minTopOffset) {
            if (animate) {
                animateToMinTop()
            } else {
                topGuidelineParams.guideBegin = minTopOffset
                topGuideline.layoutParams = topGuidelineParams
            }
        }
    }

    /**
     * Sets the `maximum top offset`. When [topGuideline] is above it,
     * it is moved down to this offset.
     *
     * @param maxOffset Maximum offset value for [topGuideline].
     * @param animate Animate changes to [topGuideline] in position.
     *
     * @see [setMinTopOffset]
     */
    fun setMaxTopOffset(maxOffset: Int, animate: Boolean) {
        // Raising max past min also moves min, so the guideline range is never inverted.
        maxTopOffset = maxOffset
        if (maxTopOffset > minTopOffset) {
            setMinTopOffset(maxTopOffset, animate)
        }

        val topGuidelineParams =
                topGuideline.layoutParams as ConstraintLayout.LayoutParams
        val sheetTopOffset = topGuidelineParams.guideBegin
        if (sheetTopOffset < maxTopOffset) {
            if (animate) {
                animateToMaxTop()
            } else {
                topGuidelineParams.guideBegin = maxTopOffset
                topGuideline.layoutParams = topGuidelineParams
            }
        }
    }

    protected fun setRecyclerBackgroundColor(color: Int) {
        recyclerView.setBackgroundColor(color)
    }

    /**
     * This container is showed through [showOverlay] and hidden though
     * [hideOverlay].
     */
    protected fun setOverlayView(view: View?) {
        // Holds at most one child; passing null only clears it.
        recyclerViewOverlayContainer.removeAllViews()
        if (view != null) {
            recyclerViewOverlayContainer.addView(view)
        }
    }

    protected fun setRecyclerAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        recyclerView.adapter = adapter
    }

    /**
     * Set the view for the `header container`.
     */
    protected fun setHeaderView(view: View?) {
        // Holds at most one child; passing null only clears it.
        headerContainer.removeAllViews()
        if (view != null) {
            headerContainer.addView(view)
        }
    }

    /**
     * Show the overlay container.
     */
    protected fun showOverlay() {
        // While visible, scrollSheet does not scroll the list unless isRecyclerAtTop is true.
        recyclerViewOverlayContainer.visibility = View.VISIBLE
    }

    /**
     * Hide the overlay container.
     */
    protected fun hideOverlay() {
        recyclerViewOverlayContainer.visibility = View.GONE
    }

    override fun finish() {
        // Ignored until the enter animation has ended.
        if (!shown) return

        // The lock and the finishing flag let only the first call start the exit; finishing also
        // makes the touch listener ignore events.
        synchronized(this) {
            if (finishing) return

            finishing = true

            val topGuidelineParams =
                    topGuideline.layoutParams as ConstraintLayout.LayoutParams
            // The slide-out starts from the current guideline and moves the sheet views by up to
            // height minus that offset in 150 ms, while the background fades over 250 ms.
            val topInitialOffset = topGuidelineParams.guideBegin

            val exitAnimator = ValueAnimator.ofFloat(0f, 1f)
            exitAnimator.duration = 150
            exitAnimator.addUpdateListener { animation ->
                val y = (backgroundView.height - topInitialOffset) * (animation.animatedValue as Float)
                recyclerViewOverlayContainer.translationY = y
                headerContainer.translationY = y
                recyclerView.translationY = y
            }
            exitAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The activity only finishes when the slide ends.
                    finishWithoutAnimation()
                }
            })

            val backgroundAnimation = AlphaAnimation(1f, 0f)
            backgroundAnimation.duration = 250
            backgroundAnimation.fillAfter = true

            exitAnimator.start()
            backgroundView.startAnimation(backgroundAnimation)
        }
    }

    private fun finishWithoutAnimation() {
        // Calls the platform finish, then suppresses the close transition.
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }

}
