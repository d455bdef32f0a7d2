/*
 * Stacks a video thumbnail, the player surface parent, a controls overlay and a playback-speed
 * menu, and turns each player State into a particular mix of their visibility. States come in
 * through setState, which skips repeats and hands off to applyState; that picks one set*State
 * method, which sets thumbnail and surface visibility, the controls mode, and what a tap on the
 * click overlay does. The controls fade in and out, and showControlsAnimatedForAWhile starts a
 * coroutine job that hides them after 3000 ms. animationJob is shared, so a manual show or hide
 * cancels that timer. Clicks from the controls, the menu and the thumbnail are forwarded to a
 * PlayerListener set by the host.
 */
package com.talmeto.cursosacademy.lesson.shared.video.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.ImageLoader
import coil.request.ImageRequest
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.databinding.LessonVideoPlayerBinding
import com.talmeto.cursosacademy.utils.ui.fadeIn
import com.talmeto.cursosacademy.utils.ui.fadeOut
import com.talmeto.cursosacademy.utils.ui.hide
import com.talmeto.videoplayer.customviews.VideoPlayerView.State
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Headers
import unnamed.LessonVideoStateListener

class LessonVideoPlayerView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Callbacks the host receives. Most are relayed one-to-one from the controls view,
     * onSpeedSelected comes from the menu, and onControlsClicked comes from a thumbnail tap.
     */
    interface PlayerListener {
        fun onSpeedSelected(multiplierSpeed: Float)
        fun onSeekProgress(progress: Float)
        fun onSeekStop(timeSeconds: Long)
        fun onControlsVisibilityChanged(visible: Boolean)
        fun onFastForward()
        fun onRewind()
        fun onControlsHidden()
        fun onCaptions()
        fun onPlayPause()
        fun onFullscreen()
        fun onControlsClicked()
    }

    companion object {
        val TAG: String = LessonVideoPlayerView::class.java.simpleName
    }

    /**
     * Bound to the main dispatcher, so the delayed hide in showControlsAnimatedForAWhile touches
     * views on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val binding: LessonVideoPlayerBinding =
        LessonVideoPlayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set when the settings menu opens while the auto-hide timer is running; showPendingControls
     * consumes it once and restarts the timed show.
     */
    private var pendingShowControls = false
    /**
     * The running auto-hide timer, if any. showControls, hideControls and hideControlsAnimated
     * cancel it unless cancelPending is false.
     */
    private var animationJob: Job? = null
    /**
     * Last state applied; null until the first applyState, so the first incoming state is never
     * skipped by setState.
     */
    private var state: State? = null
    /**
     * True until a VIDEO_PLAYING state is handled; LOADING sets it back to true while the play
     * button is still showing.
     */
    private var firstPlay = true

    private var videoPlayerViewListener: PlayerListener? = null

    fun setVideoPlayerViewListener(listener: PlayerListener) {
        videoPlayerViewListener = listener
    }

    /**
     * When false, most state methods return before showing controls and before installing a click
     * handler. setVideoIdleState and setFirstPlayingState do not check it.
     */
    var shouldShowControls = true
    /**
     * This setter and the ones below push the value into the controls view before storing it, so
     * the two never differ.
     */
    var hasCaptions = false
        set(value) {
            binding.videoControls.hasCaptions = value
            field = value
        }
    var elapsedTimeInSeconds = 0L
        set(value) {
            binding.videoControls.elapsedTimeInSeconds = value
            field = value
        }
    var totalTimeInSeconds = 0L
        set(value) {
            binding.videoControls.totalTimeInSeconds = value
            field = value
        }
    var controlsPaddingTop = 0
        set(padding) {
            binding.videoControls.controlsPaddingTop = padding
            field = padding
        }

    fun showLoadingState() {
        binding.videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_LOADING_VIEW)
        showControls()
    }

    /**
     * Decides from the controls view's real visibility rather than videoControlsIsVisible, which
     * only changes when a fade finishes.
     */
    fun toggleControls() {
        if (binding.videoControls.visibility != VISIBLE) {
            showControls()
        } else {
            hideControlsAnimated()
        }
    }

    /**
     * Overlay tap while playing: hidden controls show for 3 s; visible ones fade out, and after
     * the fade the controls are reset to show the pause button.
     */
    fun onPlayClick() {
        if (binding.videoControls.visibility != VISIBLE) {
            showControlsAnimatedForAWhile()
        } else {
            hideControlsAnimated(onEnd = {
                binding.videoControls.hideControls()
                binding.videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_PAUSE_BUTTON)
            })
        }
    }

    fun showPendingControls() {
        if (pendingShowControls) {
            pendingShowControls = false
            showControlsAnimatedForAWhile()
        }
    }

    fun getPlaybackSpeedMultiplierSelected(): Float =
        binding.menuOptionsView.getPlaybackSpeedMultiplierSelected()

    fun getVideoViewParent(): VideoPlayerViewParent = binding.videoPlayerViewParent

    /**
     * Starts with thumbnail and surface gone and the loading view selected. The empty click
     * listener makes the overlay clickable, so taps on it do nothing.
     */
    fun setupInitialState() {
        binding.videoThumb.visibility = GONE
        binding.videoPlayerViewParent.visibility = GONE
        binding.videoControls.hideControls()
        binding.videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_LOADING_VIEW)

        if (!shouldShowControls) return
        showControls()
        binding.clickOverlay.setOnClickListener {
        }
    }

    /**
     * Lags the real visibility during fades, because only the fade callbacks and the instant
     * hideControls update it.
     */
    private var videoControlsIsVisible = false
    fun getVideoControlsIsVisible(): Boolean = videoControlsIsVisible

    private fun setVideoControlsIsVisible(visible: Boolean) {
        videoControlsIsVisible = visible
        videoPlayerViewListener?.onControlsVisibilityChanged(visible)
    }

    /**
     * Runs when the menu resets or closes, or when settings is tapped with the menu open. It fades
     * the menu out, restarts a timed show that the menu interrupted, then notifies the host.
     */
    fun onControlsHidden() {
        binding.menuOptionsView.fadeOut()
        showPendingControls()
        videoPlayerViewListener?.onControlsHidden()
    }

    /**
     * Instant hide. The timer is cancelled even when the controls are already hidden and the
     * method returns early.
     */
    fun hideControls(cancelPending: Boolean = true) {
        if (cancelPending) animationJob?.cancel()
        if (binding.videoControls.visibility != VISIBLE) return
        binding.videoControls.hide()
        setVideoControlsIsVisible(false)
    }

    /**
     * The auto-hide timer passes cancelPending = false so that it does not cancel its own job;
     * onEnd runs only after the fade completes.
     */
    fun hideControlsAnimated(
        onEnd: (() -> Unit)? = null,
        cancelPending: Boolean = true
    ) {
        if (cancelPending) animationJob?.cancel()
        if (binding.videoControls.visibility != VISIBLE) return
        binding.videoControls.fadeOut(onEnd = {
            setVideoControlsIsVisible(false)
            onEnd?.invoke()
        })
    }

    fun setupMenuListener() {
        binding.menuOptionsView.setMenuOptionsListener(object :
            LessonVideoMenuOptionsView.PlaybackSpeedListener {
            override fun onSpeedSelected(multiplierSpeed: Float) {
                videoPlayerViewListener?.onSpeedSelected(multiplierSpeed)
            }

            override fun onReset() {
                onControlsHidden()
            }

            override fun onClose() {
                onControlsHidden()
            }
        })
    }

    fun setupControlsListener() {
        binding.videoControls.setControlsIconsClickedListener(object : LessonVideoControlsView.ControlsListener {
            override fun onPlayPause() {
                videoPlayerViewListener?.onPlayPause()
            }

            override fun onSeekProgress(progress: Float) {
                videoPlayerViewListener?.onSeekProgress(progress)
            }

            override fun onSeekStop(timeSeconds: Long) {
                videoPlayerViewListener?.onSeekStop(timeSeconds)
            }

            override fun onFastForward() {
                videoPlayerViewListener?.onFastForward()
            }

            // Toggles the menu. Opening it while the timer is active cancels the timer so the
            // controls stay up under the menu, and sets the flag that restarts the timed show when
            // the menu closes.
            override fun onSettings() {
                if (binding.menuOptionsView.visibility == VISIBLE) {
                    onControlsHidden()
                } else {
                    binding.menuOptionsView.fadeIn()
                    if (animationJob?.isActive == true) {
                        pendingShowControls = true
                        animationJob?.cancel()
                    }
                }
            }

            override fun onFullscreen() {
                videoPlayerViewListener?.onFullscreen()
            }

            override fun onCaptions() {
                videoPlayerViewListener?.onCaptions()
            }

            override fun onRewind() {
                videoPlayerViewListener?.onRewind()
            }
        })
    }

    /**
     * Loads the thumbnail through Coil with an authorization header. The cookie header is added
     * only when a cookie is given; the load is queued asynchronously and cross-fades into
     * videoThumb.
     */
    fun setMediaImage(
        imageLoader: ImageLoader,
        cookie: String?,
        bearerToken : String?,
        imageThumbUrl: String
    ) {
        val headersBuilder = Headers.Builder()
            .add("X-Authorization", "Bearer $bearerToken")
        if (cookie!=null) {
            headersBuilder
                .add("cookie", cookie)
        }
        val headers = headersBuilder
            .build()

        val request = ImageRequest.Builder(context)
            .data(imageThumbUrl)
            .headers(headers)
            .crossfade(true)
            .target(binding.videoThumb)
            .build()

        imageLoader.enqueue(request)
    }

    /**
     * Shows the surface but selects the error view. The return below sits inside the inline apply,
     * so it exits the whole method.
     */
    fun setUnknownPlayerState() {
        binding.apply {
            videoPlayerViewParent.visibility = VISIBLE
            videoThumb.visibility = GONE
            videoControls.resetControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_ERROR_VIEW)
            if (!shouldShowControls) return
            showControls()
            clickOverlay.setOnClickListener {
            }
        }
    }

    /**
     * Unlike the other states, the return comes before the controls mode is changed, so with
     * shouldShowControls false the play button is not selected.
     */
    fun setVideoEndedState() {
        binding.apply {
            videoThumb.visibility = VISIBLE
            videoPlayerViewParent.visibility = GONE
            if (!shouldShowControls) return
            showControls()
            videoControls.hideControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_PLAY_BUTTON)

            clickOverlay.setOnClickListener {
            }
        }
    }

    fun setVideoErrorState() {
        binding.apply {
            videoPlayerViewParent.visibility = GONE
            videoThumb.visibility = GONE
            videoControls.resetControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_ERROR_VIEW)

            if (!shouldShowControls) return
            showControls()
            clickOverlay.setOnClickListener {
            }
        }
    }

    /**
     * Never checks shouldShowControls, so the play button and controls always appear in the idle
     * state.
     */
    fun setVideoIdleState() {
        binding.apply {
            videoThumb.visibility = VISIBLE
            videoPlayerViewParent.visibility = GONE
            videoControls.hideControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_PLAY_BUTTON)

            showControls()

            clickOverlay.setOnClickListener {
            }
        }
    }

    /**
     * A tap while loading calls showLoadingState, which re-selects the loading view and shows the
     * controls.
     */
    fun setLoadingState() {
        binding.apply {
            videoPlayerViewParent.visibility = VISIBLE
            videoThumb.visibility = GONE
            videoControls.resetControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_LOADING_VIEW)

            if (!shouldShowControls) return
            showControls()

            clickOverlay.setOnClickListener {
                showLoadingState()
            }
        }
    }

    /**
     * Paused shows the resume button for 3 s; later taps toggle the controls without a timer.
     */
    fun setPausedState() {
        binding.apply {
            videoPlayerViewParent.visibility = VISIBLE
            videoThumb.visibility = GONE
            videoControls.resetControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_RESUME_BUTTON)

            if (!shouldShowControls) return
            showControlsAnimatedForAWhile()

            clickOverlay.setOnClickListener {
                toggleControls()
            }
        }
    }

    /**
     * Playing shows the pause button for 3 s; taps go through onPlayClick.
     */
    fun setPlayingState() {
        binding.apply {
            videoPlayerViewParent.visibility = VISIBLE
            videoThumb.visibility = GONE
            videoControls.resetControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_PAUSE_BUTTON)

            if (!shouldShowControls) return
            showControlsAnimatedForAWhile()

            clickOverlay.setOnClickListener {
                onPlayClick()
            }
        }
    }

    /**
     * The first play keeps the controls hidden at once, with no timed show, then clears firstPlay
     * so later playing states use setPlayingState.
     */
    fun setFirstPlayingState() {
        binding.apply {
            videoPlayerViewParent.visibility = VISIBLE
            videoThumb.visibility = GONE
            videoControls.hideControls()
            videoControls.updateCurrentState(LessonVideoControlsView.VideoControlsState.SHOW_PAUSE_BUTTON)

            hideControls()

            clickOverlay.setOnClickListener {
                onPlayClick()
            }
        }
        firstPlay = false
    }

    /**
     * The showControls attribute sets inFullscreenMode on the controls view, not
     * shouldShowControls; nothing changes when the attribute is absent. The TypedArray must be
     * recycled after reading.
     */
    fun setupAttributes(attrs: AttributeSet?) {
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LessonVideoPlayerView)
        attributes.apply {
            if (hasValue(R.styleable.LessonVideoPlayerView_showControls)) {
                val showControls =
                    getBoolean(R.styleable.LessonVideoPlayerView_showControls, false)
                binding.videoControls.inFullscreenMode = showControls
            }
        }
        attributes.recycle()
    }

    /**
     * Returns early when the controls are already visible, but only after cancelling the timer, so
     * the caller can start a fresh one.
     */
    fun showControls(
        onEnd: (() -> Unit)? = null,
        cancelPending: Boolean = true
    ) {
        if (cancelPending) animationJob?.cancel()
        if (binding.videoControls.visibility == VISIBLE) return
        binding.videoControls.fadeIn(onEnd = {
            setVideoControlsIsVisible(true)
            onEnd?.invoke()
        })
    }

    /**
     * Each call replaces the timer. For example, with calls at t=0 and t=2000 ms, the second
     * call's showControls cancels the first job, so the hide starts at 5000 ms instead of 3000 ms.
     */
    fun showControlsAnimatedForAWhile(
        onShow: (() -> Unit)? = null,
        onHide: (() -> Unit)? = null
    ) {
        showControls(onEnd = onShow)

        animationJob = coroutineScope.launch {
            delay(3000)
            hideControlsAnimated(onHide, cancelPending = false)
        }
    }

    /**
     * Ignores a state equal to the last applied one, so repeated notifications do not restart
     * fades or timers.
     */
    fun setState(state: State) {
        if (this.state == state) return
        applyState(state)
    }

    fun hasVideoPlayerViewListener() = this.videoPlayerViewListener != null

    /**
     * Can be called directly to force a state even when it equals the current one; the state is
     * recorded after the branch runs.
     */
    fun applyState(state: State) {
        when (state) {
            State.IDLE -> setVideoIdleState()
            // If the play button is still visible, the controls only switch to a progress view,
            // and the next VIDEO_PLAYING takes the first-play path.
            State.LOADING -> {
                if (binding.videoControls.isShowingPlayButton()) {
                    // Play button still shown: the next playing state is the first play
                    firstPlay = true

                    binding.videoControls.showProgressOnly()

                    if (!shouldShowControls) return

                    showControls()
                } else {
                    setLoadingState()
                }
            }
            State.ERROR -> setVideoErrorState()
            State.VIDEO_PLAYING -> {
                if (firstPlay) {
                    setFirstPlayingState()
                } else {
                    setPlayingState()
                }
            }
            State.VIDEO_PAUSED -> setPausedState()
            State.VIDEO_ENDED -> setVideoEndedState()
            else -> {}
        }
        this.state = state
    }

    /**
     * The controls and menu listeners are attached before setupInitialState, which shows the
     * controls using the default shouldShowControls of true.
     */
    init {
        binding.videoPlayerViewParent.addStateListener(LessonVideoStateListener(this))

        // A thumbnail tap goes straight to the host and does not change the controls here.
        binding.videoThumb.setOnClickListener {
            videoPlayerViewListener?.onControlsClicked()
        }

        setupControlsListener()
        setupMenuListener()
        setupInitialState()
        setupAttributes(attrs)
    }
}
