/*
 * Draws an overlay of playback controls over a lesson video and forwards every button tap and
 * seek-bar drag to a single ControlsListener. Callers push a VideoControlsState through
 * updateCurrentState, which stores it and then picks the background, the play/pause icon and which
 * children stay visible. In the loading state, the result also depends on whether showControls or
 * hideControls was called last. Setting elapsedTimeInSeconds or totalTimeInSeconds redraws the
 * seek bar and the time text from both values together. Visibility is handled by first making all
 * children visible or invisible and then hiding the views listed by getViewsForState.
 */
package com.talmeto.cursosacademy.lesson.shared.video.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.LessonVideoControlsBinding
import unnamed.R
import unnamed.TimeFormatter

class LessonVideoControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout's views are attached to this ConstraintLayout itself, so they are the direct
     * children that setVideoControlsChildVisibility loops over.
     */
    private val binding = LessonVideoControlsBinding.inflate(LayoutInflater.from(context), this)

    private var controlsListener: ControlsListener? = null

    /**
     * Stays null until showControls or hideControls is first called; while it is null, the loading
     * state changes nothing on screen.
     */
    private var controlsEnable: VideoControlsEnable? = null

    /**
     * Only updateCurrentState writes it, and the show* methods read it to decide which views to
     * hide.
     */
    var currentState: VideoControlsState? = null
        private set

    var hasCaptions: Boolean = false

    /**
     * Redraws before storing, so it combines the incoming elapsed value with the stored total. For
     * example, with a total of 200 and elapsed set to 50, the bar moves to a quarter of its max
     * and the text shows both times.
     */
    var elapsedTimeInSeconds: Long = 0
        set(value) {
            updateProgressBar(value, totalTimeInSeconds)
            updateTimeText(value, totalTimeInSeconds)
            field = value
        }

    /**
     * Mirror of the elapsed setter: it combines the stored elapsed value with the incoming total
     * before saving it.
     */
    var totalTimeInSeconds: Long = 0
        set(value) {
            updateProgressBar(elapsedTimeInSeconds, value)
            updateTimeText(elapsedTimeInSeconds, value)
            field = value
        }

    /**
     * Replaces all of the view's padding, setting left, right and bottom to zero.
     */
    var controlsPaddingTop: Int = 0
        set(value) {
            setPadding(0, value, 0, 0)
            field = value
        }

    enum class VideoControlsEnable {
        SHOW_CONTROLS, HIDE_CONTROLS
    }

    enum class VideoControlsState {
        SHOW_PLAY_BUTTON, SHOW_RESUME_BUTTON, SHOW_PAUSE_BUTTON,
        SHOW_LOADING_VIEW, SHOW_ERROR_VIEW
    }

    var inFullscreenMode = false
        set(value) {
            updateFullscreenIcon(value)
            field = value
        }

    init {
        binding.playPauseButton.setOnClickListener { playPauseButton -> onPlayPauseButtonClicked(playPauseButton) }
        binding.rewindButton.setOnClickListener { rewindButton -> onRewindButtonClicked(rewindButton) }
        binding.fastForwardButton.setOnClickListener { fastForwardButton -> onFastForwardButtonClicked(fastForwardButton) }
        binding.settingsButton.setOnClickListener { settingsButton -> onSettingsButtonClicked(settingsButton) }
        binding.toggleCaptionsButton.setOnClickListener { captionsButton -> onCaptionsButtonClicked(captionsButton) }
        binding.fullscreenButton.setOnClickListener { fullscreenButton -> onFullscreenButtonClicked(fullscreenButton) }
        binding.seekBar.setOnSeekBarChangeListener(createSeekBarChangeListener())
    }

    /**
     * A null state is ignored, which leaves both the previous state and what is on screen
     * unchanged.
     */
    fun updateCurrentState(state: VideoControlsState?) {
        if (state != null) {
            currentState = state
            setVideoControls(state)
        }
    }

    fun isShowingPlayButton() = currentState == VideoControlsState.SHOW_PLAY_BUTTON

    private fun onPlayPauseButtonClicked(playPauseButton: View) {
        controlsListener?.onPlayPause()
    }

    private fun onRewindButtonClicked(rewindButton: View) {
        controlsListener?.onRewind()
    }

    private fun onFastForwardButtonClicked(fastForwardButton: View) {
        controlsListener?.onFastForward()
    }

    private fun onSettingsButtonClicked(settingsButton: View) {
        controlsListener?.onSettings()
    }

    private fun onCaptionsButtonClicked(captionsButton: View) {
        controlsListener?.onCaptions()
    }

    private fun onFullscreenButtonClicked(fullscreenButton: View) {
        controlsListener?.onFullscreen()
    }

    /**
     * onProgressChanged reports a 0 to 1 fraction of the bar. onStopTrackingTouch reports the
     * stored elapsedTimeInSeconds instead of reading the bar.
     */
    private fun createSeekBarChangeListener() = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // We only want to listen for manual changes, progress change is also called programmatically when time elapsed
            if (!fromUser) { return;
            }
            // For example, progress 30 on a bar with max 100 is reported as 0.3.
            controlsListener?.onSeekProgress(
                calculateProgress(
                    seekBar.progress.toFloat(),
                    seekBar.max.toFloat()
                )
            )
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            controlsListener?.onSeekStop(this@LessonVideoControlsView.elapsedTimeInSeconds)
        }
    }

    /**
     * Only the loading state looks at controlsEnable; the other states ignore it.
     */
    private fun setVideoControls(state: VideoControlsState) {
        when (state) {
            VideoControlsState.SHOW_LOADING_VIEW ->
                when (controlsEnable) {
                    VideoControlsEnable.SHOW_CONTROLS -> showLoadingControls()
                    VideoControlsEnable.HIDE_CONTROLS -> showLoadingView()
                    else -> {
                    }
                }

            VideoControlsState.SHOW_PLAY_BUTTON -> showPlayButton()
            VideoControlsState.SHOW_PAUSE_BUTTON -> showPauseControls()
            VideoControlsState.SHOW_RESUME_BUTTON -> showResumeButton()
            VideoControlsState.SHOW_ERROR_VIEW -> showErrorView()
            else -> {
            }
        }
    }

    private fun setVideoControlsBackground(@DrawableRes drawable: Int) {
        setBackgroundResource(drawable)
        // The alpha is on a 0 to 255 scale, so 180 leaves the background partly see-through.
        background.alpha = 180
    }

    /**
     * Applies to every direct child, not only the views named in the binding.
     */
    private fun setVideoControlsChildVisibility(shouldBeVisible: Boolean) {
        (0 until childCount)
            .map { childNum -> getChildAt(childNum) }
            .forEach { child ->
                if (shouldBeVisible) {
                    child.visibility = View.VISIBLE
                } else {
                    child.visibility = View.INVISIBLE
                }
            }
    }

    fun showControls() {
        controlsEnable = LessonVideoControlsView.VideoControlsEnable.SHOW_CONTROLS
    }

    /**
     * Divides current by total and returns 0f when the total is zero or negative, so there is no
     * division by zero. For example, 45 of 180 gives 0.25. The result is not clamped, so a current
     * value above the total gives more than 1.
     */
    fun calculateProgress(currentProgress: Float, totalProgress: Float) =
        if (totalProgress > 0) currentProgress / totalProgress else 0f

    /**
     * Lists the views to hide for a state. The three button states hide the loader and error text,
     * loading hides play/pause and error text, and error hides play/pause and the loader. The
     * captions button is added whenever hasCaptions is false, even for a null state.
     */
    fun getViewsForState(state: VideoControlsState?): List<View> {
        val viewsForState: MutableList<View> = mutableListOf()
        when (state) {
            LessonVideoControlsView.VideoControlsState.SHOW_PLAY_BUTTON,
            LessonVideoControlsView.VideoControlsState.SHOW_RESUME_BUTTON,
            LessonVideoControlsView.VideoControlsState.SHOW_PAUSE_BUTTON -> {
                viewsForState.add(binding.loadingProgressBar)
                viewsForState.add(binding.errorText)
            }
            LessonVideoControlsView.VideoControlsState.SHOW_LOADING_VIEW -> {
                viewsForState.add(binding.playPauseButton)
                viewsForState.add(binding.errorText)
            }
            LessonVideoControlsView.VideoControlsState.SHOW_ERROR_VIEW -> {
                viewsForState.add(binding.playPauseButton)
                viewsForState.add(binding.loadingProgressBar)
            }
            null -> {}
        }
        if (!hasCaptions) {
            viewsForState.add(binding.toggleCaptionsButton)
        }
        return viewsForState
    }

    fun hideControls() {
        controlsEnable = LessonVideoControlsView.VideoControlsEnable.HIDE_CONTROLS
    }

    /**
     * Shows only the error text, on the dark background.
     */
    fun showErrorView() {
        setVideoControlsBackground(R.color.controls_background_dark)
        setVideoControlsChildVisibility(false)
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Shows only the loading spinner, on the drawable background instead of the dark colour.
     */
    fun showLoadingView() {
        setVideoControlsBackground(R.drawable.controls_background)
        setVideoControlsChildVisibility(false)
        binding.loadingProgressBar.visibility = View.VISIBLE
    }

    /**
     * Leaves every child visible except the ones listed for currentState.
     */
    fun showLoadingControls() {
        setVideoControlsBackground(R.color.controls_background_dark)
        hideViews(getViewsForState(currentState))
    }

    fun showPauseControls() {
        setVideoControlsBackground(R.color.controls_background_dark)
        binding.playPauseButton.setImageResource(R.drawable.ic_pause)
        hideViews(getViewsForState(currentState))
    }

    /**
     * Leaves only the play button visible, with the play icon.
     */
    private fun showPlayButton() {
        setVideoControlsBackground(R.drawable.controls_background)
        binding.playPauseButton.setImageResource(R.drawable.ic_play)
        setVideoControlsChildVisibility(false)
        binding.playPauseButton.visibility = View.VISIBLE
    }

    /**
     * Keeps whatever background was set before and leaves only the loading spinner visible.
     */
    fun showProgressOnly() {
        setVideoControlsChildVisibility(false)
        binding.loadingProgressBar.visibility = View.VISIBLE
    }

    fun showResumeButton() {
        setVideoControlsBackground(R.color.controls_background_dark)
        binding.playPauseButton.setImageResource(R.drawable.ic_play)
        hideViews(getViewsForState(currentState))
    }

    /** Shows every control again, undoing a progress-only or error view, before a state is applied. */
    fun resetControls() {
        setVideoControlsChildVisibility(true)
    }

    /**
     * The order matters: showing every child first brings back views hidden by an earlier state,
     * and only then is the new state's list hidden.
     */
    private fun hideViews(viewsForState: List<View>) {
        setVideoControlsChildVisibility(true)
        viewsForState.forEach { view -> view.visibility = View.INVISIBLE }
    }

    private fun updateTimeText(elapsed: Long, total: Long) {
        binding.timeText.text =
            context.getString(
                R.string.video_time, TimeFormatter.formatTime(
                    elapsed
                ), TimeFormatter.formatTime(total)
            )
    }

    /**
     * Scales the fraction to the bar's max and truncates it. For example, elapsed 30 of 120 with
     * max 1000 gives 250.
     */
    private fun updateProgressBar(elapsed: Long, total: Long) {
        val progress = calculateProgress(elapsed.toFloat(), total.toFloat()) * binding.seekBar.max
        binding.seekBar.progress = progress.toInt()
    }

    private fun updateFullscreenIcon(inFullscreenMode: Boolean) {
        binding.fullscreenButton.setImageResource(
            if (inFullscreenMode) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
        )
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setControlsIconsClickedListener(listener: ControlsListener) {
        controlsListener = listener
    }

    interface ControlsListener {
        fun onPlayPause()
        fun onSeekProgress(progress: Float)
        fun onSeekStop(currentSeekTimeInSeconds: Long)
        fun onFastForward()
        fun onSettings()
        fun onFullscreen()
        fun onCaptions()
        fun onRewind()
    }

    companion object
}
