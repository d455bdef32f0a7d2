/*
 * Hosts a video player fragment inside a frame layout and opens or closes the video by growing or
 * shrinking that frame between zero size and a measured full size. Two value animators drive the
 * scale through applyScale. A state machine guarded by lock decides which animator callbacks act,
 * and it folds repeated open or close calls into the animation already running. Completion
 * listeners are queued per direction, delivered on the main looper when the animation ends or is
 * cancelled, and then cleared. Playback, muting, controls and click handling pass straight to the
 * fragment, which exists only after initialize has run from the init block.
 */
package com.fennenex.player.letras.CustomViews.Lyrics

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.fennenex.player.letras.Activities.LetrasBaseActivity
import com.fennenex.player.letras.R
import unnamed.OrientationHelper
import unnamed.ScreenSize
import unnamed.VideoFragment

/**
 * Must be built with a LetrasBaseActivity context and must have a view id, because initialize
 * casts the context and places the fragment into this view's id.
 */
class LyricsVideoView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    /**
     * Receives the phase changes of both animations; progress runs from 0 to 1 while opening and
     * from 1 down to 0 while closing, the same value that is applied as the layout scale.
     */
    interface VideoStateListener {
        fun onOpening()
        fun onClosing()
        fun onOpenProgress(percent: Float)
        fun onCloseProgress(percent: Float)
        fun onOpened()
        fun onClosed()
    }

    /**
     * Each queued request is called with true when its animation finished or the view was already
     * in the target state, and with false when its animation was cancelled.
     */
    interface CompletionListener {
        fun onComplete(successful: Boolean)
    }

    // Methods

    var videoStateListener: VideoStateListener? = null

    /**
     * Full-size target in pixels, refreshed by measureVideoSize each time an animation actually
     * starts; both values stay 0 until then.
     */
    var maxWidth: Int = 0
        private set
    var maxHeight: Int = 0
        private set

    /**
     * Sets the layout size to the given fraction of the measured maximum, truncated to whole
     * pixels; for example, scale 0.5 with 1080 by 1920 gives 540 by 960. layoutParams must already
     * be set, so the view has to be attached to a parent.
     */
    private fun applyScale(scale : Float) {
        val w = scale * maxWidth
        val h = scale * maxHeight
        layoutParams.width = w.toInt()
        layoutParams.height = h.toInt()
        invalidate()
        requestLayout()
    }

    fun startVideo() = videoFragment.startPlayback()
    fun stopVideo() = videoFragment.stopPlayback()
    fun releaseVideo() = videoFragment.releasePlayer()
    fun setVideoMuted(value: Boolean) = videoFragment.setMuted(value)

    // Vars

    private val lock = Any()
    /**
     * Completion notifications are posted here, so listeners always run on the main thread
     * whatever thread called openVideo or closeVideo.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val openListeners = ArrayList<CompletionListener>()
    /**
     * The queue is copied and cleared when the posted task runs, not when it is posted, so a
     * listener added in between also receives this result.
     */
    private fun notifyOpenListeners(successful: Boolean) {
        mainHandler.post {
            synchronized(openListeners) {
                openListeners.toList().forEach { it.onComplete(successful) }
                openListeners.clear()
            }
        }
    }

    private val closeListeners = ArrayList<CompletionListener>()
    /**
     * Follows the same delivery rules as notifyOpenListeners, for the close queue.
     */
    private fun notifyCloseListeners(successful: Boolean) {
        mainHandler.post {
            synchronized(closeListeners) {
                closeListeners.toList().forEach { it.onComplete(successful) }
                closeListeners.clear()
            }
        }
    }

    // Animation

    enum class AnimationState {
        /**
         * NONE is the start state and is where a cancellation or resetAndOpenVideo leaves the
         * view; the WILL_ states mark a request whose animator has not yet called
         * onAnimationStart.
         */
        NONE,
        WILL_OPEN,
        OPENING,
        OPENED,
        WILL_CLOSE,
        CLOSING,
        CLOSED
    }

    // Fragment

    private lateinit var videoFragment : VideoFragment

    // Main methods

    fun initialize(context: Context) {
        // Throws ClassCastException unless the context is a LetrasBaseActivity.
        val fragmentManager = (context as LetrasBaseActivity).supportFragmentManager
        // Reuses a fragment already registered under the tag instead of adding a second player.
        videoFragment = fragmentManager.findFragmentByTag("player_frag_tag") as VideoFragment?
                ?: VideoFragment()

        // Puts the fragment into the container whose id is this view's id; commit is asynchronous,
        // so the fragment's own views are not ready when this returns.
        fragmentManager.beginTransaction().apply {
            replace(id, videoFragment, "player_frag_tag")
            commit()
        }

        openVideoAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = DecelerateInterpolator()

            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                // Only acts from OPENING. A cancel has already set the state to NONE, so the end
                // callback the platform sends after a cancel does not report onOpened.
                override fun onAnimationEnd(animation: Animator?) {
                    synchronized(lock) {
                        if (currentAnimationState == AnimationState.OPENING) {
                            // The black background is set only once fully open; during both
                            // animations the background is transparent.
                            setBackgroundResource(R.color.black)
                            currentAnimationState = AnimationState.OPENED

                            videoStateListener?.onOpened()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    synchronized(lock) {
                        if (currentAnimationState == AnimationState.WILL_OPEN || currentAnimationState == AnimationState.OPENING) {
                            currentAnimationState = AnimationState.NONE
                        }
                    }
                }

                // Measuring here rather than in openVideo makes the size match the orientation at
                // the moment the animation begins.
                override fun onAnimationStart(animation: Animator?) {
                    synchronized(lock) {
                        if (currentAnimationState == AnimationState.WILL_OPEN) {
                            currentAnimationState = AnimationState.OPENING
                            measureVideoSize()
                            setBackgroundResource(R.color.transparent)

                            videoStateListener?.onOpening()
                        }
                    }
                }

            })

            // With a zero duration the update still fires with fraction 1, so an open without
            // animation jumps straight to full size.
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                applyScale(progress)
                videoStateListener?.onOpenProgress(progress)
            }
        }

        closeVideoAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {

            interpolator = DecelerateInterpolator()

            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    synchronized(lock) {
                        if (currentAnimationState == AnimationState.CLOSING) {
                            // The state reads CLOSED before onClosed runs.
                            currentAnimationState = AnimationState.CLOSED

                            videoStateListener?.onClosed()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    synchronized(lock) {
                        if (currentAnimationState == AnimationState.WILL_CLOSE || currentAnimationState == AnimationState.CLOSING) {
                            currentAnimationState = AnimationState.NONE
                        }
                    }
                }

                override fun onAnimationStart(animation: Animator?) {
                    synchronized(lock) {
                        if (currentAnimationState == AnimationState.WILL_CLOSE) {
                            currentAnimationState = AnimationState.CLOSING
                            measureVideoSize()
                            setBackgroundResource(R.color.transparent)

                            videoStateListener?.onClosing()
                        }
                    }
                }
            })

            // Reverses the fraction, so a fraction of 0.25 gives scale 0.75 and the frame shrinks
            // from full size down to 0 by 0.
            addUpdateListener { animation ->
                val progress = 1.0f - animation.animatedFraction
                videoStateListener?.onCloseProgress(progress)

                applyScale(progress)
            }
        }

    }

    /**
     * Runs after the properties declared above it but before the initializer of
     * currentAnimationState below. initialize does not read that state, and the lateinit animators
     * have no initializer that could overwrite them.
     */
    init {
        initialize(context)
    }

    fun setOnVideoClickListener(listener: VideoFragment.Listener) {
        videoFragment.setOnVideoClickListener(listener)
    }

    fun setVideoVisibility(visibility : Int) {
        videoFragment.visibility = visibility
    }

    val isLandscape: Boolean
    get() = OrientationHelper.getOrientation(context) == 1

    /**
     * In landscape the width is the larger screen side and the height is derived from it, so a
     * width of 1920 gives 1080; in portrait the frame fills the reported screen width and height.
     */
    private fun measureVideoSize() {
        val sr = ScreenSize(context)
        if (isLandscape) {
            maxWidth = sr.maxSide()
            // 16:9 aspect ratio
            maxHeight = (maxWidth / 1.7777778f).toInt()
        } else {
            maxWidth = sr.width()
            maxHeight = sr.height()
        }
    }

    /**
     * Callers read this without the lock; every write happens while lock is held.
     */
    var currentAnimationState : AnimationState = AnimationState.NONE
        private set

    private lateinit var openVideoAnimator : ValueAnimator

    /**
     * The completion is queued before the state checks. A call made while already open is answered
     * at once, and a call made during an opening is answered when that opening ends.
     */
    fun openVideo(animated: Boolean, completion: LyricsVideoView.CompletionListener? = null) {
        synchronized(lock) {
            synchronized(openListeners) {
                completion?.let {openListeners.add(it) }
            }

            if (currentAnimationState == AnimationState.OPENED) {
                notifyOpenListeners(true)
                return@synchronized
            }
            if (currentAnimationState == AnimationState.WILL_OPEN || currentAnimationState == AnimationState.OPENING) {
                return@synchronized
            }

            // Cancelling both stops any close in flight; its cancel callback moves WILL_CLOSE or
            // CLOSING to NONE before WILL_OPEN is set below.
            closeVideoAnimator.cancel()
            openVideoAnimator.cancel()

            currentAnimationState = AnimationState.WILL_OPEN
            openVideoAnimator.apply {
                // A zero duration still runs the start, update and end callbacks, so opens without
                // animation follow the same state path.
                duration = if (animated) 350L else 0L
                // A new listener is attached on each start and removes itself when the animation
                // ends, which ties it to this one run.
                addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator?) {
                        notifyOpenListeners(false)
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        animation?.removeListener(this)
                        notifyOpenListeners(true)
                    }
                })
                start()
            }
        }
    }

    fun hideVideoControls() {
        videoFragment.hideControls(false)
    }

    fun showVideoControls() {
        videoFragment.showControls()
    }

    // Close

    private lateinit var closeVideoAnimator : ValueAnimator

    /**
     * Mirrors openVideo for the close direction; the queueing and state checks work the same way.
     */
    fun closeVideo(animated: Boolean, completion: LyricsVideoView.CompletionListener? = null) {
        synchronized(lock) {
            synchronized(closeListeners) {
                completion?.let {closeListeners.add(it) }
            }

            if (currentAnimationState == AnimationState.CLOSED) {
                notifyCloseListeners(true)
                return@synchronized
            }
            if (currentAnimationState == AnimationState.WILL_CLOSE || currentAnimationState == AnimationState.CLOSING) {
                return@synchronized
            }

            closeVideoAnimator.cancel()
            openVideoAnimator.cancel()

            currentAnimationState = AnimationState.WILL_CLOSE
            closeVideoAnimator.apply {
                duration = if (animated) 350L else 0L
                addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator?) {
                        notifyCloseListeners(false)
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        animation?.removeListener(this)
                        notifyCloseListeners(true)
                    }
                })
                start()
            }
        }
    }

    // Other

    fun openVideoImmediately(animated: Boolean) {
        // Same as openVideo without a completion listener; the flag still decides whether it
        // animates.
        openVideo(animated, null)
    }

    /**
     * Forcing NONE skips the OPENED and in-progress checks in openVideo, so the open animation
     * restarts from zero size. The nested synchronized on the same lock is allowed because JVM
     * monitors are reentrant.
     */
    fun resetAndOpenVideo(animated : Boolean, completion: LyricsVideoView.CompletionListener? = null) {
        synchronized(lock) {
            currentAnimationState = AnimationState.NONE
            openVideo(animated, completion)
        }
    }


    fun resetAndOpenVideoImmediately(animated: Boolean) {
        resetAndOpenVideo(animated, null)
    }

    /**
     * Overload with no completion; a one-argument call resolves here rather than to the version
     * with a default argument.
     */
    fun closeVideo(animated: Boolean) {
        closeVideo(animated, null)
    }


    fun pauseVideo() {
        videoFragment.pausePlayback()
    }

    fun resumeVideo() {
        videoFragment.resumePlayback()
    }
}
