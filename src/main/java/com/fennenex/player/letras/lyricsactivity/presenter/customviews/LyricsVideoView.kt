/*
 * Hosts a video player fragment inside this frame and grows or shrinks the frame between zero and
 * a computed maximum size with two 0→1 animators. open and close set a pending state under lock,
 * cancel whatever runs and start an animator. The animators' permanent listeners then move the
 * state through OPENING/OPENED or CLOSING/CLOSED, recompute the maximum size at start and report
 * progress to videoStateListener. Each caller's VisibilityCallback is queued and answered later on
 * the main thread once its animator ends or is cancelled. The other public methods, apart from
 * allowFullScreen, forward to the fragment.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import unnamed.WindowMetrics
import unnamed.LyricsVideoFragment
import unnamed.LyricsVideoFragment.VideoControlsListener
import unnamed.ScreenDimensions

class LyricsVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Target size when fully open, recomputed by updateDimensions each time an animator starts;
     * zero until then.
     */
    var maxWidth: Int = 0
        private set
    var maxHeight: Int = 0
        private set

    val currentAnimationState: LyricsVideoView.AnimationState
        get() = animationState

    var videoStateListener: VideoStateListener? = null

    /**
     * Pending callbacks, each list guarded by its own monitor; open and close take it inside lock,
     * while the runners take only the list monitor.
     */
    private val openCallbacks: ArrayList<VisibilityCallback> = ArrayList()
    private val closeCallbacks: ArrayList<VisibilityCallback> = ArrayList()
    /**
     * Guarded by lock. Only the permanent animator listeners move it to OPENING/OPENED or
     * CLOSING/CLOSED, and only from the matching WILL_ or running state, so an animator whose run
     * was cancelled cannot report a finished open or close.
     */
    private var animationState = AnimationState.NONE
    private lateinit var playerFragment: LyricsVideoFragment
    private lateinit var openAnimator: ValueAnimator
    private lateinit var closeAnimator: ValueAnimator
    private val lock = Any()
    /**
     * Callbacks are posted here so they run on the main thread after the current call has released
     * lock.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    enum class AnimationState {
        NONE, WILL_OPEN, OPENING, OPENED, WILL_CLOSE, CLOSING, CLOSED
    }

    interface VideoStateListener {
        fun onOpening()
        fun onOpenProgress(progress: Float)
        fun onOpened()
        fun onClosing()
        fun onCloseProgress(progress: Float)
        fun onClosed()
    }

    interface VisibilityCallback {
        fun onResult(success: Boolean)
    }

    init {
        // The context must be a LetrasBaseActivity, or this cast throws. An existing fragment
        // under the tag is reused so the same player is kept; replace puts it into the container
        // with this view's id, which therefore has to be set.
        val fm = (context as LetrasBaseActivity).supportFragmentManager
        var playerFragment = fm.findFragmentByTag("player_frag_tag")
        playerFragment = if (playerFragment == null) LyricsVideoFragment() else playerFragment as LyricsVideoFragment
        fm.beginTransaction()
                .replace(id, playerFragment, "player_frag_tag")
                .commit()

        this.playerFragment = playerFragment

        openAnimator = ValueAnimator.ofFloat(0f, 1f)
        openAnimator.interpolator = DecelerateInterpolator()
        openAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                synchronized(lock) {
                    if (animationState === AnimationState.WILL_OPEN) {
                        animationState = AnimationState.OPENING
                        updateDimensions()
                        this@LyricsVideoView.setBackgroundResource(R.color.transparent)
                        if (videoStateListener != null) videoStateListener?.onOpening()
                    }
                }
            }

            // The background turns black only once fully open; during growth it stays transparent,
            // as set at start.
            override fun onAnimationEnd(animation: Animator) {
                synchronized(lock) {
                    if (animationState === AnimationState.OPENING) {
                        this@LyricsVideoView.setBackgroundResource(R.color.black)
                        animationState = AnimationState.OPENED
                        if (videoStateListener != null) videoStateListener?.onOpened()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                synchronized(lock) {
                    // A cancel during a pending or running open falls back to NONE, so the next
                    // open or close starts from scratch.
                    if (animationState === AnimationState.WILL_OPEN || animationState === AnimationState.OPENING) {
                        animationState = AnimationState.NONE
                    }
                }
            }
        })
        openAnimator.addUpdateListener { animation -> this.onOpenAnimationUpdate(animation) }

        closeAnimator = ValueAnimator.ofFloat(0f, 1f)
        closeAnimator.interpolator = DecelerateInterpolator()
        closeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                synchronized(lock) {
                    if (animationState === AnimationState.WILL_CLOSE) {
                        animationState = AnimationState.CLOSING
                        updateDimensions()
                        this@LyricsVideoView.setBackgroundResource(R.color.transparent)
                        if (videoStateListener != null) videoStateListener?.onClosing()
                    }
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                synchronized(lock) {
                    if (animationState === AnimationState.CLOSING) {
                        if (videoStateListener != null) videoStateListener?.onClosed()
                        animationState = AnimationState.CLOSED
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                synchronized(lock) {
                    if (animationState === AnimationState.WILL_CLOSE || animationState === AnimationState.CLOSING) {
                        animationState = AnimationState.NONE
                    }
                }
            }
        })
        closeAnimator.addUpdateListener { animation -> this.onCloseAnimationUpdate(animation) }
    }

    private fun postCloseCallbacks(success: Boolean) {
        mainHandler.post { runCloseCallbacks(success) }
    }

    private fun postOpenCallbacks(success: Boolean) {
        mainHandler.post { runOpenCallbacks(success) }
    }

    private fun runCloseCallbacks(success: Boolean) {
        synchronized(closeCallbacks) {
            // Iterates over a copy and then clears the list, so each queued callback gets one
            // result per run.
            for (callback in closeCallbacks.toTypedArray()) {
                callback.onResult(success)
            }
            closeCallbacks.clear()
        }
    }

    private fun runOpenCallbacks(success: Boolean) {
        synchronized(openCallbacks) {
            for (callback in openCallbacks.toTypedArray()) {
                callback.onResult(success)
            }
            openCallbacks.clear()
        }
    }

    private fun onOpenAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedFraction
        applySizeFraction(progress)
        if (videoStateListener != null) videoStateListener?.onOpenProgress(progress)
    }

    private fun onCloseAnimationUpdate(animation: ValueAnimator) {
        // Reverses the fraction so the frame shrinks: fraction 0.25 gives 0.75, i.e. 810 px of a
        // 1080 px maxWidth.
        val value = 1 - animation.animatedFraction
        if (videoStateListener != null) videoStateListener?.onCloseProgress(value)
        applySizeFraction(value)
    }

    private fun applySizeFraction(fraction: Float) {
        // Scales the current layout params directly, e.g. maxWidth 1080 and fraction 0.5 give 540;
        // toInt truncates.
        layoutParams.width = (maxWidth * fraction).toInt()
        layoutParams.height = (maxHeight * fraction).toInt()
        invalidate()
        requestLayout()
    }

    /** Sizes the video again for the screen as turned: the whole screen in landscape, 16:9 in portrait. */
    fun allowFullScreen(animate: Boolean) = resetAndOpen(animate)

    fun pausePlayer() {
        playerFragment.toggleFullScreen()
    }

    fun hidePlayer() = playerFragment.applyImmersiveState()

    fun releasePlayer() = playerFragment.clearImmersiveMode()

    suspend fun playVideo(autoPlay: Boolean) {
        playerFragment.startVideoLoading(autoPlay)
    }

    fun startPlayer() = playerFragment.enableImmersiveMode()

    fun resumePlayer() = playerFragment.hideControls()

    /**
     * Requests are merged: an already closed view answers true at once, and a close in progress
     * just keeps the callback for that run's result.
     */
    fun close(animate: Boolean, callback: VisibilityCallback? = null) {
        synchronized(lock) {
            synchronized(closeCallbacks) {
                if (callback != null) closeCallbacks.add(callback)
            }

            if (animationState === AnimationState.CLOSED) {
                postCloseCallbacks(true)
                return
            } else if (animationState === AnimationState.WILL_CLOSE || animationState === AnimationState.CLOSING) {
                return
            }

            // Both animators are cancelled before the state is set, so their cancel listeners see
            // the old phase and cannot undo the new WILL_CLOSE.
            closeAnimator.cancel()
            openAnimator.cancel()
            animationState = AnimationState.WILL_CLOSE
            // A zero duration still runs the start, update and end listeners, so a close without
            // animation follows the same state path.
            closeAnimator.duration = (if (animate) 350 else 0).toLong()
            // This extra listener is added per call; on end it removes itself and posts true to
            // the queued callbacks.
            closeAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) = postCloseCallbacks(false)
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    postCloseCallbacks(true)
                }
            })
            closeAnimator.start()
        }
    }

    fun resetAndOpen(animate: Boolean, callback: VisibilityCallback? = null) {
        // Forcing NONE skips open's already-opened and in-progress shortcuts, so the open
        // animation restarts and the sizes are recomputed.
        synchronized(lock) {
            animationState = AnimationState.NONE
            open(animate, callback)
        }
    }

    fun setOnVideoClickListener(listener: VideoControlsListener) {
        playerFragment.setControlsListener(listener)
    }

    fun setVideoVisibility(visibility: Int) = playerFragment.onVideoAspectChanged(visibility)

    private fun isInLyricsActivity(): Boolean {
        val parent = this.parent
        if (parent !is RelativeLayout) return false
        val parentContext = parent.getContext()
        // Only a RelativeLayout parent inside a LyricsActivity can qualify; the result is then
        // that activity's isInPipModeSafe.
        return if (parentContext !is LyricsActivity) false else parentContext.isInPipModeSafe()
    }

    /**
     * Treats an inset result of 1 as portrait.
     */
    private fun isPortrait(): Boolean = WindowMetrics.getInset(context) == 1

    private fun updateDimensions() {
        val screenSize = ScreenDimensions(context)
        // The LyricsActivity case takes the full screen and is checked before orientation.
        if (isInLyricsActivity()) {
            maxWidth = screenSize.fullWidth
            maxHeight = screenSize.fullHeight
        } else if (isPortrait()) {
            maxWidth = screenSize.portraitWidth()
            // Portrait uses a 16:9 box on the portrait width, e.g. 1080 / (16/9) = 607.5,
            // truncated to 607.
            maxHeight = (maxWidth.toFloat() / (16f / 9f)).toInt()
        } else {
            maxWidth = screenSize.landscapeWidth()
            maxHeight = screenSize.landscapeHeight()
        }
    }

    /**
     * Mirrors close: an opened view answers true at once, an open already pending or running just
     * queues the callback, otherwise WILL_OPEN is set and the open animator starts.
     */
    fun open(animate: Boolean, callback: VisibilityCallback? = null) {
        synchronized(lock) {
            synchronized(openCallbacks) {
                if (callback != null) openCallbacks.add(callback)
            }

            if (animationState === AnimationState.OPENED) {
                postOpenCallbacks(true)
                return
            } else if (animationState === AnimationState.WILL_OPEN || animationState === AnimationState.OPENING) {
                return
            }

            closeAnimator.cancel()
            openAnimator.cancel()
            animationState = AnimationState.WILL_OPEN
            openAnimator.duration = (if (animate) 350 else 0).toLong()
            openAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) = postOpenCallbacks(false)
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    postOpenCallbacks(true)
                }
            })
            openAnimator.start()
        }
    }
}
