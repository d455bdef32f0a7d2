/*
 * Shows a loading indicator that is either a Lottie star animation or a circular ProgressBar,
 * chosen once from the style attribute and inflated the first time it plays. Visibility changes
 * drive playback: becoming visible restarts or resumes the star, and any other visibility pauses
 * it. Show and hide requests go through a State value guarded by lock. The scheduled variants post
 * showRunnable or hideRunnable on a main-thread Handler after 500 ms, and every request first
 * cancels both pending runnables so only the latest one can run. Attaching to a window clears
 * pending messages and applies the stored state at once.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.fennenex.player.letras.R
import unnamed.HideRunnable
import unnamed.LoadingAnimatorListener
import unnamed.ShowRunnable
import unnamed.Styleable
import unnamed.al
import unnamed.cq
import unnamed.fq
import unnamed.um
import unnamed.v7

class LoadingView : FrameLayout {

    enum class Style {
        STAR, CIRCLE
    }

    enum class State {
        NONE, WILL_SHOW, SHOWING, SHOWN, WILL_HIDE, HIDING, HIDDEN
    }

    /**
     * Guards every read and write of state in the show and hide paths. JVM monitors are reentrant,
     * so onAttachedToWindow can call show or hide while already holding it.
     */
    val lock = Any()
    val mainHandler = Handler(Looper.getMainLooper())
    val hideRunnable = HideRunnable(this)
    val showRunnable = ShowRunnable(this)
    val hideListener = LoadingAnimatorListener(this)
    /**
     * Set once the style's indicator layout has been inflated; resetAndPlay checks it so the
     * layout is added only once.
     */
    var inflated: Boolean = false

    var color = 0

    var style = Style.STAR
    /**
     * Stays NONE until the first show or hide request, and onAttachedToWindow does nothing in that
     * case.
     */
    var state = State.NONE
    /**
     * Only the indicator matching style is ever assigned, so the other one stays uninitialized;
     * the methods below check style or isInitialized before touching it.
     */
    lateinit var loadingStar: LottieAnimationView
    lateinit var loadingCircle: ProgressBar

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    fun applyTint(color: Int) {
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
        if (style == Style.STAR) {
            loadingStar.j(um("**"), al.x, ColorFilterCallback(colorFilter))
        } else {
            // The circle's tint list exists only from API 21, so older devices keep the circle's
            // default color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loadingCircle.indeterminateTintList = ColorStateList.valueOf(color)
            }
        }
    }

    /**
     * Must run before any access to the star or circle; applyTint comes after the lookup so it has
     * a view to act on.
     */
    fun inflateIndicator() {
        when (style) {
            Style.STAR -> {
                FrameLayout.inflate(context, R.layout.loading_star, this)
                loadingStar = findViewById<View>(R.id.load_animation) as LottieAnimationView
            }
            Style.CIRCLE -> {
                inflate(context, R.layout.search_loading_progress_bar, this)
                loadingCircle = findViewById<View>(R.id.search_loading_progress_bar) as ProgressBar
            }
        }

        applyTint(color)
        inflated = true
    }

    /**
     * Cancels both pending runnables first, so a scheduled show cannot bring the view back once
     * this fade-out starts. Repeated calls while HIDING or HIDDEN do nothing.
     */
    fun hide() {
        synchronized(lock) {
            when (state) {
                State.HIDING, State.HIDDEN -> return
                else -> {
                    mainHandler.removeCallbacks(hideRunnable)
                    mainHandler.removeCallbacks(showRunnable)
                    state = State.HIDING
                    // The later alpha(0f) sets the target value, so the fade always ends at 0;
                    // hideListener receives the animation's events.
                    animate().alphaBy(1f).alpha(0f).setListener(hideListener)
                }
            }
        }
    }

    /**
     * Repeated calls while in WILL_HIDE do not restart the timer: a call at 0 ms followed by
     * another at 300 ms still fires hideRunnable at about 500 ms.
     */
    fun scheduleHide() {
        synchronized(lock) {
            when (state) {
                State.WILL_HIDE, State.HIDING, State.HIDDEN -> return
                else -> {
                    mainHandler.removeCallbacks(hideRunnable)
                    mainHandler.removeCallbacks(showRunnable)
                    state = State.WILL_HIDE
                    mainHandler.postDelayed(hideRunnable, 500)
                }
            }
        }
    }

    /**
     * Color falls back to the default resource. The style integer indexes Style, so 0 is STAR, 1
     * is CIRCLE, and any other index throws.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        color = v7.c(context, R.color.system_purple_letras)
        if (attrs != null) {
            // Attributes are read by their index in Styleable.LoadingView
            val a = context.obtainStyledAttributes(attrs, Styleable.LoadingView, 0, 0)
            try {
                color = a.getColor(0, color)
                style = Style.values()[a.getInteger(1, 0)]
            } finally {
                a.recycle()
            }
        }

        // A view that starts out visible inflates and starts its indicator here, since
        // setVisibility only restarts playback when visibility changes.
        if (visibility == View.VISIBLE) {
            resetAndPlay()
        }
    }

    fun isAnimating(): Boolean {
        return when (style) {
            // ProgressBar.isAnimating exists only from API 26, so below that a circle always
            // counts as not animating.
            Style.STAR -> ::loadingStar.isInitialized && loadingStar.q()
            Style.CIRCLE -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ::loadingCircle.isInitialized && loadingCircle.isAnimating
        }
    }

    fun playStar() {
        if (style == Style.STAR)
            loadingStar.u()
    }

    /**
     * Edits the star's existing FrameLayout params in place, then requests layout so the new size
     * is measured.
     */
    fun setStarSize(height: Int, width: Int) {
        if (style == Style.STAR && visibility != View.GONE) {
            val lp = loadingStar.layoutParams as FrameLayout.LayoutParams
            lp.height = height
            lp.width = width
            lp.gravity = Gravity.CENTER
            loadingStar.invalidate()
            loadingStar.requestLayout()
        }
    }

    fun show() {
        synchronized(lock) {
            // Skips only when the state is already SHOWING or SHOWN and the indicator is
            // animating. Otherwise it cancels pending runnables and any running fade, and shows
            // the view at full opacity at once.
            if (state != State.SHOWING && state != State.SHOWN || !isAnimating()) {
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.removeCallbacks(showRunnable)
                animate().cancel()
                visibility = View.VISIBLE
                alpha = 1f
                state = State.SHOWN
            }
        }
    }

    fun scheduleShow() {
        synchronized(lock) {
            when (state) {
                State.WILL_SHOW, State.SHOWING, State.SHOWN -> return
                else -> {
                    mainHandler.removeCallbacks(hideRunnable)
                    mainHandler.removeCallbacks(showRunnable)
                    state = State.WILL_SHOW
                    mainHandler.postDelayed(showRunnable, 500)
                }
            }
        }
    }

    /**
     * Restarts the star from progress 0; the circle has no restart step.
     */
    fun resetAndPlay() {
        if (!inflated)
            inflateIndicator()

        if (style == Style.STAR) {
            loadingStar.setProgress(0f)
            loadingStar.s()
        }
    }

    fun pauseStar() {
        if (style == Style.STAR && ::loadingStar.isInitialized) {
            loadingStar.r()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops runnables posted before detaching, then applies the stored state directly: a
        // pending or running hide goes to hide(), and a pending or running show goes to show().
        // hide() returns at once for HIDING and HIDDEN.
        mainHandler.removeCallbacksAndMessages(null)

        synchronized(lock) {
            when (state) {
                State.WILL_HIDE, State.HIDING, State.HIDDEN -> hide()
                State.WILL_SHOW, State.SHOWING, State.SHOWN -> show()
                else -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Multiplies the scaleX of every ancestor view, scales this view by the inverse, and sizes the
     * star by the product. For example, one ancestor at 0.5 with size 100 gives this view scale 2
     * and a star of 50 by 50. A product of 0 is skipped to avoid dividing by zero.
     */
    fun applyScaledSize(size: Int) {
        if (style != Style.STAR) return

        var parentView: ViewParent? = parent
        var scale = 1.0f
        while (parentView is View) {
            scale *= parentView.scaleX
            parentView = parentView.parent
        }

        if (scale != 0F) {
            this.scaleX = 1 / scale
            this.scaleY = 1 / scale

            val scaledSize = (size * scale).toInt()
            setStarSize(scaledSize, scaledSize)
        }
    }

    override fun setVisibility(visibility: Int) {
        val prev = this.visibility

        super.setVisibility(visibility)

        // If the view stays VISIBLE, the star resumes without rewinding. A change to VISIBLE
        // rewinds and plays the star through resetAndPlay, and any other change pauses it.
        if (visibility == prev) {
            if (visibility == View.VISIBLE) {
                playStar()
            }
            return
        }

        when (visibility) {
            View.VISIBLE -> resetAndPlay()
            else -> pauseStar()
        }
    }

    /**
     * Returns the same filter on every call, whatever frame info is passed in, so the tint stays
     * constant across the animation.
     */
    private class ColorFilterCallback(private val filter: PorterDuffColorFilter) : fq<ColorFilter> {
        override fun a(frameInfo: cq<ColorFilter>?): PorterDuffColorFilter {
            return filter
        }
    }
}
