/*
 * Shows a Lottie star loading animation and moves through the show and hide phases in State,
 * guarded by a shared lock. scheduleShow marks WILL_SHOW and posts a show 500 ms later. showNow
 * shows at once, and fadeOut marks HIDING and animates alpha to 0 with a listener built from this
 * view. The companion exposes the lock and the state setter to that listener. Each state change is
 * posted to stateListener on the main thread. Overriding setVisibility starts, resumes or stops
 * the animation, and a flag can make the view swallow all touches.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.talmeto.cosmosdesignsystem.R
import unnamed.ContextColors

/**
 * A simple loading view.
 */
class AcademyLoadingView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * The layout is inflated lazily, the first time startAnimation runs.
     */
    private var isInflated = false
    private var state: State = State.NONE

    /**
     * mainHandler delivers listener notifications and handler runs the delayed runnables. Because
     * of this split, removeCallbacksAndMessages(null) on handler never drops a pending
     * notification.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each runnable acts only if the state is still pending when it runs.
     */
    private val showDelayedRunnable = Runnable { showIfPending() }
    private val hideDelayedRunnable = Runnable { hideIfPending() }
    private val animatorListener = AcademyLoadingAnimatorListener(this)

    private lateinit var loadingStar: LottieAnimationView

    private var loadingColor = 0

    /**
     * synchronized is reentrant, so hideIfPending can call fadeOut while it already holds this
     * lock.
     */
    private val lock = Any()

    var stateListener: ((State) -> Unit)? = null

    enum class State {
        NONE,
        WILL_SHOW,
        SHOWING,
        SHOWN,
        WILL_HIDE,
        HIDING,
        HIDDEN
    }

    /**
     * The setter updates only the children present at that moment. When set from readAttributes
     * during init, the layout has not been inflated yet.
     */
    var lockTouchWhileLoading = false
        set(value) {
            field = value
            setViewLockTouchWhileLoading(value)
        }

    init {
        readAttributes(context, attrs)
    }

    private fun notifyStateChanged(newState: State) {
        stateListener?.invoke(newState)
    }

    /**
     * Setting the same state again is ignored. The posted notification carries the value captured
     * here, even if the state has changed again by the time it runs.
     */
    private fun setState(newState: State) {
        if (newState == state) return

        state = newState

        mainHandler.post { notifyStateChanged(newState) }
    }

    private fun setViewLockTouchWhileLoading(value: Boolean) {
        this.isClickable = value
        this.isEnabled = value

        children.forEach { child ->
            child.isClickable = value
            child.isEnabled = value
        }
    }

    fun applyStarColor(color: Int) {
        // The "**" key path matches every layer, so the whole animation takes the one colour.
        loadingStar.addValueCallback(KeyPath("**"), LottieProperty.COLOR) { color }
    }

    fun inflateLayout() {
        inflate(context, R.layout.academy_loading_view, this)

        loadingStar = findViewById(R.id.load_animation)

        isInflated = true
    }

    fun fadeOut() {
        synchronized(lock) {
            // Already hiding or hidden is a no-op. Otherwise pending runnables and any running
            // alpha animation are cancelled before the fade starts.
            if (state == State.HIDING || state == State.HIDDEN) return

            handler.removeCallbacks(showDelayedRunnable)
            handler.removeCallbacks(hideDelayedRunnable)
            animate().cancel()

            setState(State.HIDING)

            animate()
                .alphaBy(1f)
                .alpha(0f)
                .setListener(animatorListener)
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The colour resource is the default, and it is replaced only when attrs supplies
        // loadingColor.
        loadingColor = ContextColors.getColor(context, R.color.loading_default)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.AcademyLoadingView,
                0,
                0
            )

            try {
                loadingColor = typedArray.getColor(
                    R.styleable.AcademyLoadingView_loadingColor,
                    loadingColor
                )

                // Assigned through the property setter, so clickable and enabled are applied as
                // well.
                lockTouchWhileLoading = typedArray.getBoolean(
                    R.styleable.AcademyLoadingView_lockTouchWhileLoading,
                    false
                )
            } finally {
                typedArray.recycle()
            }
        }

        // A view that starts visible begins animating at once while its state stays NONE;
        // otherwise it is marked HIDDEN.
        if (visibility != View.VISIBLE) {
            setState(State.HIDDEN)
        } else {
            startAnimation()
        }
    }

    fun isAnimating(): Boolean {
        // Checks the lateinit field so this can be called safely before inflation.
        return ::loadingStar.isInitialized && loadingStar.isAnimating
    }

    fun playAnimation() {
        loadingStar.resumeAnimation()
    }

    private fun showIfPending() {
        synchronized(lock) {
            if (state === State.WILL_SHOW) {
                showNow()
            }
        }
    }

    private fun hideIfPending() {
        synchronized(lock) {
            if (state === State.WILL_HIDE) {
                fadeOut()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Pending delayed runnables are cancelled first. fadeOut returns early for HIDING and
        // HIDDEN, so of the hide states only WILL_HIDE actually fades.
        handler.removeCallbacksAndMessages(null)

        synchronized(lock) {
            when (state) {
                State.WILL_HIDE, State.HIDING, State.HIDDEN -> fadeOut()
                State.WILL_SHOW, State.SHOWING, State.SHOWN -> {
                    showNow()
                    playAnimation()
                }
                else -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the delayed runnables keeps them from firing while detached; the state is kept
        // so onAttachedToWindow can settle it.
        handler.removeCallbacksAndMessages(null)

        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When true, every touch is intercepted and children never receive it.
        return lockTouchWhileLoading
    }

    fun showNow() {
        synchronized(lock) {
            // && binds tighter than ||, so this returns when SHOWN, or when SHOWING and the
            // animation is running.
            if (state == State.SHOWN || state == State.SHOWING && isAnimating()) return

            handler.removeCallbacks(hideDelayedRunnable)
            handler.removeCallbacks(showDelayedRunnable)
            animate().cancel()

            // This goes through the setVisibility override, so a change from hidden restarts the
            // animation from frame 0.
            visibility = VISIBLE
            alpha = 1f

            setState(State.SHOWN)
        }
    }

    fun scheduleShow() {
        synchronized(lock) {
            // From any other state, WILL_SHOW is set and showNow runs after 500 ms. A fadeOut or
            // showNow before then removes the runnable.
            if (state == State.WILL_SHOW || state == State.SHOWING || state == State.SHOWN) return

            handler.removeCallbacks(hideDelayedRunnable)
            handler.removeCallbacks(showDelayedRunnable)
            animate().cancel()

            setState(State.WILL_SHOW)

            handler.postDelayed(showDelayedRunnable, 500)
        }
    }

    fun startAnimation() {
        if (!isInflated) {
            inflateLayout()
        }

        // The colour is reapplied and progress reset to 0 on every start, so the animation always
        // plays from the beginning.
        applyStarColor(loadingColor)

        loadingStar.progress = 0f
        loadingStar.playAnimation()
    }

    fun stopAnimation() {
        loadingStar.cancelAnimation()
    }

    override fun setVisibility(visibility: Int) {
        // Captured before super, which changes the value.
        val visibilityUnchanged = visibility == getVisibility()

        super.setVisibility(visibility)

        // Same visibility only resumes the animation; a change restarts or stops it
        if (visibilityUnchanged) {
            if (visibility == VISIBLE) {
                playAnimation()
            }
        } else {
            if (visibility == VISIBLE) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    }

    companion object {
        /** The lock and the state setter, for [AcademyLoadingAnimatorListener]. */
        @JvmStatic
        fun getLock(view: AcademyLoadingView): Any = view.lock

        @JvmStatic
        fun applyState(view: AcademyLoadingView, newState: State) = view.setState(newState)
    }
}
