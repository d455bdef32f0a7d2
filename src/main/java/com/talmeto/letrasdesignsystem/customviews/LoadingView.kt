/*
 * A loading indicator that shows either a Lottie star animation or a circular progress bar, chosen
 * once from the loadingMode attribute, tinted with loadingColor or a default color. The child
 * layout is inflated lazily by startAnimation, the first time the view is made visible. A private
 * State plus a main-looper Handler drive showing and hiding: showNow shows at once, hideAnimated
 * fades out, and scheduleShow and scheduleHide post the same actions after 500 ms. Each entry
 * point first drops any pending runnable and cancels the running fade, so the latest call wins.
 * The animation listener's end callback completes a hide by setting the view GONE and the state to
 * HIDDEN.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import unnamed.Colors
import unnamed.Ids
import unnamed.Layouts
import unnamed.Styleables
import com.airbnb.lottie.LottieProperty
import androidx.core.content.ContextCompat
import com.airbnb.lottie.model.KeyPath

class LoadingView : FrameLayout {

    /**
     * Guards state; every state change and read happens inside synchronized(lock), including
     * inside the posted runnables.
     */
    private val lock = Any()
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * The state check drops the delayed show if a hide or immediate show was requested during the
     * 500 ms wait.
     */
    private val showRunnable = Runnable {
        synchronized(lock) {
            if (state == State.WILL_SHOW) {
                showNow()
            }
        }
    }

    private val hideRunnable = Runnable {
        synchronized(lock) {
            if (state == State.WILL_HIDE) {
                hideAnimated()
            }
        }
    }
    private lateinit var loadingCircle: ProgressBar
    private lateinit var loadingStar: LottieAnimationView
    /**
     * Holds the default color until readAttributes replaces it; applied once, at inflation.
     */
    private var color: Int = 0
    private var mode: LoadingMode = LoadingMode.STAR
    private var inflated: Boolean = false
    private var state: State = State.NONE

    constructor(context: Context) : super(context) {
        this.readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.readAttributes(context, attrs)
    }

    private fun applyColor(color: Int) {
        when (mode) {
            // The "**" key path matches every layer of the Lottie composition, so the whole star
            // takes one color.
            LoadingMode.STAR -> loadingStar.addValueCallback(KeyPath("**"), LottieProperty.COLOR) { color }
            LoadingMode.CIRCLE -> loadingCircle.indeterminateTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Runs once, guarded by inflated; the mode must already be set, since only the matching child
     * is inflated and only its lateinit field is assigned.
     */
    private fun inflateLoadingView() {
        when (mode) {
            LoadingMode.STAR -> {
                inflate(context, Layouts.loadingStarView, this)
                loadingStar = findViewById(Ids.load_animation)
            }

            LoadingMode.CIRCLE -> {
                inflate(context, Layouts.loadingCircleView, this)
                loadingCircle = findViewById(Ids.search_loading_progress_bar)
            }
        }
        applyColor(color)
        inflated = true
    }

    fun hideAnimated() {
        synchronized(lock) {
            // Already fading or gone: returning keeps the running fade from being restarted.
            if (state == State.HIDING || state == State.HIDDEN) return

            handler.removeCallbacks(hideRunnable)
            handler.removeCallbacks(showRunnable)

            animate().cancel()

            state = State.HIDING
            // The listener sets the view GONE when the fade ends; alpha goes back to 1 there so a
            // later show needs no reset.
            animate()
                .alphaBy(1.0f)
                .alpha(0.0f)
                .setListener(animationListener)
        }
    }

    fun scheduleHide() {
        synchronized(lock) {
            // A hide already pending or in progress is left alone, so repeated calls do not push
            // the 500 ms deadline back.
            if (state == State.WILL_HIDE || state == State.HIDING || state == State.HIDDEN) return

            handler.removeCallbacks(hideRunnable)
            handler.removeCallbacks(showRunnable)

            animate().cancel()

            state = State.WILL_HIDE
            handler.postDelayed(hideRunnable, 500)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The default is read first so it survives when attrs is null or lacks loadingColor.
        color = ContextCompat.getColor(context, Colors.loadingDefault)

        attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                Styleables.LoadingView,
                0,
                0
            ).apply {
                try {
                    color = getColor(Styleables.LoadingView_loadingColor, color)
                    // The integer is an index into LoadingMode: 0 is STAR (also the default), 1 is
                    // CIRCLE; other values are out of range.
                    mode = LoadingMode.values()[getInteger(Styleables.LoadingView_loadingMode, 0)]
                } finally {
                    recycle()
                }
            }
        }

        // A view created visible inflates and starts at once; otherwise startAnimation waits for
        // setVisibility.
        if (visibility == VISIBLE) {
            startAnimation()
        }
    }

    fun isLoadingAnimating(): Boolean {
        return when (mode) {
            // The lateinit check returns false before inflation instead of throwing.
            LoadingMode.STAR -> if (!::loadingStar.isInitialized) false else loadingStar.isAnimating
            LoadingMode.CIRCLE -> if (!::loadingCircle.isInitialized) false else loadingCircle.isAnimating
        }
    }

    private fun resumeAnimation() {
        if (mode == LoadingMode.STAR) {
            loadingStar.resumeAnimation()
        }
    }

    private fun resizeStar(height: Int, width: Int) {
        // Skips when the view is GONE, and the CIRCLE mode, which has no star to resize.
        if (mode != LoadingMode.STAR || visibility == HIDDEN_VISIBILITY) return

        (loadingStar.layoutParams as LayoutParams).let { starLayoutParams ->
            starLayoutParams.height = height
            starLayoutParams.width = width
            starLayoutParams.gravity = Gravity.CENTER
            loadingStar.invalidate()
            loadingStar.requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clears every pending show or hide runnable; the switch below then carries out the
        // pending one at once.
        handler.removeCallbacksAndMessages(null)

        synchronized(lock) {
            when (state) {
                State.WILL_HIDE, State.HIDING, State.HIDDEN -> hideAnimated()
                State.WILL_SHOW, State.SHOWING, State.SHOWN -> showNow()
                else -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun showNow() {
        synchronized(lock) {
            // && binds tighter than ||, so this reads SHOWN, or SHOWING with the animation
            // running.
            if (state == State.SHOWN || state == State.SHOWING && isLoadingAnimating()) return

            handler.removeCallbacks(hideRunnable)
            handler.removeCallbacks(showRunnable)

            animate().cancel()

            // Sets visibility before state, so setVisibility can start or resume the animation.
            visibility = View.VISIBLE
            alpha = 1.0f

            state = State.SHOWN
        }
    }

    /** The names the screens call: show at once, and hide with the fade. */
    fun showLoading() = showNow()

    fun hideLoading() = hideAnimated()

    fun show() = showNow()

    fun hide() = hideAnimated()

    fun scheduleShow() {
        synchronized(lock) {
            if (state == State.WILL_SHOW || state == State.SHOWING || state == State.SHOWN) return

            handler.removeCallbacks(hideRunnable)
            handler.removeCallbacks(showRunnable)

            animate().cancel()

            state = State.WILL_SHOW
            handler.postDelayed(showRunnable, 500)
        }
    }

    fun startAnimation() {
        // The first call inflates; CIRCLE needs no start because the indeterminate bar animates by
        // itself.
        if (!inflated) {
            inflateLoadingView()
        }
        when (mode) {
            LoadingMode.STAR -> {
                // Rewinds to frame 0 so each start plays from the beginning.
                loadingStar.progress = 0f
                loadingStar.playAnimation()
            }

            LoadingMode.CIRCLE -> {
                // Nothing to do
            }
        }
    }


    override fun setVisibility(visibility: Int) {
        // True when visibility is unchanged, for example VISIBLE set again by showNow; then a
        // visible star only resumes, and no restart or stop happens.
        val triggerAnimation = visibility == this.visibility

        super.setVisibility(visibility)

        if (triggerAnimation) {
            if (visibility == View.VISIBLE) {
                resumeAnimation()
            }
            return
        }

        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    private fun stopAnimation() {
        if (mode == LoadingMode.STAR && ::loadingStar.isInitialized) {
            loadingStar.cancelAnimation()
        }
    }

    fun scaleToParent(desiredPx: Int) {
        if (mode != LoadingMode.STAR) return

        // Multiplies the scaleX of every View ancestor; for one parent at 0.5, scaleX becomes 0.5.
        var ancestor: ViewParent? = parent
        var scaleX = 1f
        while (ancestor is View) {
            scaleX *= ancestor.scaleX
            ancestor = ancestor.parent
        }
        if (scaleX == 0.toFloat()) return
        // Counter-scales this view by the inverse, and the same factor is used for Y; with 0.5
        // this view gets 2.
        this.scaleX = 1 / scaleX
        this.scaleY = 1 / scaleX
        // For desiredPx 100 and a product of 0.5, the star is laid out at 50 by 50 px.
        val px = (scaleX * desiredPx).toInt()
        resizeStar(px, px)
    }

    private val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // Keeps the view visible while the fade runs.
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            synchronized(lock) {
                alpha = 1.0f
                visibility = HIDDEN_VISIBILITY
                state = State.HIDDEN
            }
        }
    }

    enum class LoadingMode {
        STAR,
        CIRCLE,
    }

    private enum class State {
        NONE,
        WILL_SHOW,
        SHOWING,
        SHOWN,
        WILL_HIDE,
        HIDING,
        HIDDEN,
    }

    private companion object {

        /**
         * GONE, so a hidden loader takes no layout space.
         */
        const val HIDDEN_VISIBILITY = GONE

    }
}
