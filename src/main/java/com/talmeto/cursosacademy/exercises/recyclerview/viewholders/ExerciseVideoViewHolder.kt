/*
 * Plays one segment (startTime to endTime) of a YouTube video inside a list row and keeps a small
 * VideoCutState machine in step with the player. Two callbacks drive it: the container's state
 * listener switches the play icon and the pause, play, loading and error handling, and the
 * progress callback moves the cut into READY, pauses it past its end, moves the seek bar and fades
 * the volume. bindHolder calls bindVideoData, which resets per-item fields and loads the video;
 * the player controller and both listeners are created once per holder. On error the controls are
 * hidden and the placeholder becomes a retry target, and onSampleLoad locks the row's controls.
 */
package com.talmeto.cursosacademy.exercises.recyclerview.viewholders

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.cursosacademy.R
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import com.talmeto.videoplayer.youtube.YoutubePlayerController
import unnamed.BaseExerciseViewHolder
import unnamed.DisableExercisesListener
import unnamed.OnSampleLoadListener
import unnamed.ProgressCallback

/**
 * youtubeBaseUrl is only handed to the YoutubePlayerController built on the first bind; the holder
 * also receives onSampleLoad calls as an OnSampleLoadListener.
 */
class ExerciseVideoViewHolder(
    itemView: View,
    private val youtubeBaseUrl: String,
) : BaseExerciseViewHolder(
    itemView,
),
    OnSampleLoadListener {

    private val videoContainer = itemView.findViewById<VideoPlayerViewParent>(R.id.video_container)
    private val videoPlaceholderView = itemView.findViewById<View>(R.id.video_placeholder)
    private val videoControlsLayout: View = itemView.findViewById(R.id.controls_bar)
    private val loadingAnimationProgressBar = itemView.findViewById<ProgressBar>(R.id.loading_progress_bar)
    private val playButton = itemView.findViewById<AppCompatImageView>(R.id.play_pause_btn)
    private val repeatButton = itemView.findViewById<AppCompatImageView>(R.id.repeat_btn)
    private val cantHearAudioText = itemView.findViewById<AppCompatTextView>(R.id.can_not_hear_btn)
    private val connectionProblemsAlert = itemView.findViewById<AppCompatTextView>(R.id.no_connection_retry_label)
    private val connectionProblemsIcon = itemView.findViewById<AppCompatImageView>(R.id.retry_icon)
    private val audioPlayerSection = itemView.findViewById<View>(R.id.video_block_view)
    private val seekBar = itemView.findViewById<SeekBar>(R.id.seek_bar)
    private val context = itemView.context
    /**
     * Created in bindVideoData, so any method that reaches the player before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var youtubePlayer: YoutubePlayerController

    /**
     * Last volume sent to the player; setVolume skips a repeat and null forces the next call
     * through. Equality is boxed, so the Int 0 from muteVolume never matches a Float 0.0 from the
     * fade.
     */
    private var currentVolumeValue: Number? = null
    /**
     * Last container state handled, used to drop repeated reports of the same state.
     */
    private var playerParentState: VideoPlayerView.State? = null
    private lateinit var videoData: ExerciseAdapterData.Video
    private var videoCutState: VideoCutState = VideoCutState.IDLE
    private var isRepetitionEnabled = false
    /**
     * Whole seconds from the last progress tick; it starts at 0 on each bind.
     */
    private var currentTime = 0
    /**
     * Cleared by onSampleLoad; the play and repeat click handlers return early while it is false.
     */
    private var isVideoPlayerEnabled = true

    private val parentListener = object : VideoPlayerViewParent.ParentStateListener {
        override fun onStateChanged(state: VideoPlayerView.State) {
            // Skipping an unchanged state keeps repeated reports from re-running the transition
            // logic below.
            if (playerParentState == state) return
            when (state) {
                VideoPlayerView.State.IDLE, VideoPlayerView.State.VIDEO_ENDED ->
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play))
                // The player paused on its own, so only the cut state is recorded and no player
                // call is made.
                VideoPlayerView.State.VIDEO_PAUSED -> {
                    markPaused()
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play))
                }

                // From READY or PAUSE the cut becomes PLAYING; from END it jumps back to the cut
                // start and plays again.
                VideoPlayerView.State.VIDEO_PLAYING -> {
                    resumePlayback()
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause))
                }

                // Only the first load, in IDLE, seeks just before the cut and mutes, so the
                // fade-in starts from silence.
                VideoPlayerView.State.LOADING -> onLoading()
                VideoPlayerView.State.ERROR -> {
                    showError()
                    playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play))
                }

                else -> {}
            }
            // Stored after handling, so the handlers above still see the previous state.
            playerParentState = state
        }
    }

    private val progressListener = object : ProgressCallback {
        override fun onStart() {}
        // with(videoData) lets startTime and endTime below refer to the bound item.
        override fun onProgress(currentTimeSeconds: Float) = with(videoData) {
            // Truncated, so 12.9 seconds counts as 12.
            currentTime = currentTimeSeconds.toInt()
            // The first tick inside the cut moves IDLE to PRELOADING to READY in one call. On
            // later ticks nothing happens here, because preloadVideo and onVideoReady only act in
            // IDLE and PRELOADING.
            if (isPositionInCut()) {
                preloadVideo()
                onVideoReady()
                if (playerParentState != VideoPlayerView.State.ERROR) {
                    showControls()
                }
            }
            // With endTime 20, a tick at 20 is neither in the cut nor past it, and 21 is past it.
            // pauseVideo first sets PAUSE, which lets markCutEnded move to END.
            if (hasPassedCutEnd()) {
                pauseVideo()
                markCutEnded()
            }
            // Both run on every tick and make their own range checks.
            updateSeekProgress(currentTimeSeconds, startTime, endTime)
            applyFadeVolume(currentTimeSeconds, startTime, endTime)
        }

        override fun onFinish() {}
    }

    private fun bindVideoData(video: ExerciseAdapterData.Video) {
        videoData = video
        // The guard keeps rebinding a recycled holder from building a second controller or adding
        // duplicate listeners.
        if (!::youtubePlayer.isInitialized) {
            youtubePlayer = youtubeBaseUrl.let { YoutubePlayerController(context, it) }
            youtubePlayer.addListener(progressListener)
            videoContainer.addStateListener(parentListener)
        }
        // Cleared so the first state reported for the new item is not dropped as a repeat of the
        // old item's last state.
        playerParentState = null
        currentVolumeValue = null
        isRepetitionEnabled = false
        currentTime = 0
        isVideoPlayerEnabled = true
        updateRepeatTint(false, repeatButton)
        resetToIdle()
        // Starting the player leads to the LOADING state, where onLoading seeks near the cut
        // start.
        loadVideo()
        // setOnClickListener keeps a single listener, so re-registering on every bind replaces the
        // old handlers rather than stacking them.
        setupPlayPauseListener()
        setupRepeatListener()
        setupSeekListener()
    }

    private fun muteVolume() {
        Log.d("ExerciseVideoViewHolder", "muteVolume")
        setVolume(0)
    }

    /**
     * Accepted only from PLAYING, PAUSE or READY, so once in END, later ticks past the end do
     * nothing.
     */
    private fun markCutEnded() {
        if (videoCutState == VideoCutState.PLAYING ||
            videoCutState == VideoCutState.PAUSE ||
            videoCutState == VideoCutState.READY
        ) {
            Log.d("ExerciseVideoViewHolder", "END")
            videoCutState = VideoCutState.END
            restartIfRepeatable()
        }
    }

    private fun resetToIdle() {
        Log.d("ExerciseVideoViewHolder", "IDLE")
        videoCutState = VideoCutState.IDLE
        hideVideo()
        videoControlsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.controls_bar_inactive))
    }

    /**
     * Moves READY or PLAYING to PAUSE and calls youtubePlayer.restart(), the same call
     * togglePlayPause makes while the player is playing.
     */
    private fun pauseVideo() {
        if (videoCutState == VideoCutState.READY ||
            videoCutState == VideoCutState.PLAYING
        ) {
            Log.d("ExerciseVideoViewHolder", "PAUSE")
            videoCutState = VideoCutState.PAUSE
            youtubePlayer.restart()
        }
    }

    /**
     * Unlike pauseVideo, this only records the state, for pauses the container has already
     * reported.
     */
    private fun markPaused() {
        if (videoCutState == VideoCutState.READY ||
            videoCutState == VideoCutState.PLAYING
        ) {
            Log.d("ExerciseVideoViewHolder", "PAUSE")
            videoCutState = VideoCutState.PAUSE
        }
    }

    /**
     * IDLE and PRELOADING are ignored, so play requests do nothing before the first tick inside
     * the cut.
     */
    private fun playVideo() {
        if (videoCutState == VideoCutState.READY ||
            videoCutState == VideoCutState.PAUSE ||
            videoCutState == VideoCutState.END
        ) {
            Log.d("ExerciseVideoViewHolder", "PLAYING")
            videoCutState = VideoCutState.PLAYING
            youtubePlayer.playVideoInParent(videoData.videoID, videoContainer)
        }
    }

    private fun resumePlayback() {
        when (videoCutState) {
            VideoCutState.READY,
            VideoCutState.PAUSE,
            -> {
                Log.d("ExerciseVideoViewHolder", "PLAY")
                videoCutState = VideoCutState.PLAYING
            }

            VideoCutState.IDLE -> {}
            VideoCutState.PRELOADING -> {}
            // pauseVideo does nothing here because END is not READY or PLAYING. restartCut then
            // seeks to startTime, and playVideo moves END to PLAYING.
            VideoCutState.END -> {
                Log.d("ExerciseVideoViewHolder", "restartPlayVideo")
                pauseVideo()
                restartCut()
            }
            else -> {}
        }
    }

    private fun preloadVideo() {
        if (videoCutState == VideoCutState.IDLE) {
            Log.d("ExerciseVideoViewHolder", "PRELOADING")
            videoCutState = VideoCutState.PRELOADING
        }
    }

    /**
     * Example with startTime 10: onLoading seeks to 9.5, which truncates to 9. A first in-cut tick
     * at 10 gives currentTime 10, which is not above 10, so the cut pauses; a first tick at 11
     * plays it.
     */
    private fun onVideoReady() {
        if (videoCutState == VideoCutState.PRELOADING) {
            Log.d("ExerciseVideoViewHolder", "READY")
            videoCutState = VideoCutState.READY
            if (currentTime > videoData.startTime) playVideo() else pauseVideo()
            showVideo()
            videoControlsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.controls_bar_active))
        }
    }

    private fun setupPlayPauseListener() {
        playButton.setOnClickListener {
            if (!isVideoPlayerEnabled) return@setOnClickListener
            // After the cut has ended, the button replays it from the start instead of toggling.
            if (videoCutState == VideoCutState.END) {
                restartCut()
            } else {
                togglePlayPause()
            }
        }
    }

    private fun showControls() {
        loadingAnimationProgressBar.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE
        repeatButton.visibility = View.VISIBLE
        videoContainer.visibility = View.VISIBLE
        seekBar.visibility = View.VISIBLE
        // The empty listener replaces the retry handler set by showError, so tapping the
        // placeholder no longer retries.
        videoPlaceholderView.setOnClickListener {  }
        setRetryVisibility(View.INVISIBLE)
        videoControlsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.controls_bar_active))
    }

    private fun setupRepeatListener() {
        repeatButton.setOnClickListener {
            if (!isVideoPlayerEnabled) return@setOnClickListener
            toggleRepeat()
        }
    }

    private fun restartCut() {
        // startTime is a whole number, so the seek lands exactly on it, with no half-second
        // lead-in.
        seekTo(videoData.startTime.toFloat())
        playVideo()
    }

    /**
     * Same reset as bindVideoData, but it keeps the player, its listeners and the repeat tint, and
     * sets IDLE directly.
     */
    private fun resetState() {
        playerParentState = null
        currentVolumeValue = null
        videoCutState = VideoCutState.IDLE
        isRepetitionEnabled = false
        currentTime = 0
        isVideoPlayerEnabled = true
        resetToIdle()
        loadVideo()
        setupPlayPauseListener()
        setupRepeatListener()
        setupSeekListener()
    }

    private fun restartIfRepeatable() {
        if (isRepetitionEnabled) {
            Log.d("ExerciseVideoViewHolder", "restartWhenReapteableActive")
            restartCut()
        }
    }

    private fun resumeAfterRetry() {
        // If playback had not passed the cut start, the video is fully reloaded. Otherwise only
        // IDLE is restored, so the next in-cut tick runs PRELOADING and READY again.
        if (currentTime <= videoData.startTime) {
            resetState()
        } else {
            videoCutState = VideoCutState.IDLE
            resetToIdle()
        }
    }

    private fun showError() {
        muteVolume()
        hideControls()
        // The hidden player area becomes the retry target until showControls clears the listener.
        videoPlaceholderView.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        // Without a network the controls stay hidden and a short message is shown.
        if (isNetworkAvailable()) {
            showControls()
            resumeAfterRetry()
        } else {
            CosmosSnackbar.make(
                videoContainer,
                R.string.no_connection_message,
                CosmosSnackbar.Duration.SHORT,
            ).show()
        }
    }

    private fun setupSeekListener() {
        // Returning true consumes every touch, so the bar is display-only and moves only through
        // updateSeekProgress.
        seekBar.setOnTouchListener { _, _ -> true }
    }

    private fun seekToCutBegin() {
        Log.d("ExerciseVideoViewHolder", "seekToCutBegin")
        seekTo(videoData.startTime - 0.5f)
    }

    private fun seekTo(time: Float) {
        youtubePlayer.seekTo(time.toLong())
    }

    private fun onLoading() {
        if (videoCutState == VideoCutState.IDLE) {
            seekToCutBegin()
            muteVolume()
        }
    }

    override fun onSampleLoad() {
        // Setting isVideoPlayerEnabled to false makes the click handlers return early; a later
        // bind sets it back to true and re-registers the listeners.
        isVideoPlayerEnabled = false
        pauseVideo()
        // The empty, silent listener consumes taps on the section so that they do nothing and make
        // no click sound.
        audioPlayerSection.setOnClickListener {  }
        audioPlayerSection.isSoundEffectsEnabled = false
        audioPlayerSection.requestFocus()
        playButton.isClickable = false
        repeatButton.isClickable = false
        cantHearAudioText.isClickable = false
        cantHearAudioText.setTextColor(ContextCompat.getColor(context, R.color.text_disabled))
    }

    private fun setRetryVisibility(visibility: Int) = with(connectionProblemsAlert) {
        connectionProblemsAlert.visibility = visibility
        connectionProblemsIcon.visibility = visibility
    }

    private fun setVolume(volume: Number) {
        // Avoids sending the same volume to the player on every progress tick.
        if (currentVolumeValue == volume) return
        youtubePlayer.applyVolume(volume)
        currentVolumeValue = volume
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Treats the presence of an active network as available.
        return connectivityManager.activeNetworkInfo != null
    }

    private fun hideControls() {
        loadingAnimationProgressBar.visibility = View.GONE
        playButton.visibility = View.GONE
        repeatButton.visibility = View.GONE
        videoContainer.visibility = View.GONE
        seekBar.visibility = View.GONE
        setRetryVisibility(View.VISIBLE)
        videoControlsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.controls_bar_inactive))
    }

    private fun loadVideo() {
        youtubePlayer.playVideoInParent(videoData.videoID, videoContainer)
    }

    private fun togglePlayPause() {
        // Asks the player directly; videoCutState changes when the container then reports a state.
        if (youtubePlayer.isPlaying()) {
            youtubePlayer.restart()
        } else {
            playVideo()
        }
    }

    private fun toggleRepeat() {
        isRepetitionEnabled = !isRepetitionEnabled
        updateRepeatTint(isRepetitionEnabled, repeatButton)
    }

    private fun updateRepeatTint(enabled: Boolean, imageView: AppCompatImageView) {
        val tintColor = if (enabled) R.color.repeat_active else R.color.repeat_inactive
        imageView.setColorFilter(ContextCompat.getColor(context, tintColor))
    }

    private fun updateSeekProgress(current: Float, start: Int, end: Int) {
        val currentInt = current.toInt()
        // The check uses the truncated second, so 20.7 still counts when the end is 20.
        if (currentInt !in start..end) return
        val range = end - start
        val progressValue = current - start
        // With start 10, end 20 and current 15.5, the progress is 5.5 / 10 * 100 = 55. When start
        // equals end, it is 0.
        val progressPercent = if (range > 0) progressValue / range * 100 else 0f
        seekBar.progress = progressPercent.toInt()
        Log.d("ExerciseVideoViewHolder", "updateSeekProgressPercent: $progressPercent")
    }

    /**
     * The end is exclusive, and hasPassedCutEnd needs a second strictly above endTime, so endTime
     * itself belongs to neither.
     */
    private fun isPositionInCut() = videoData.startTime <= currentTime &&
        currentTime < videoData.endTime

    private fun hasPassedCutEnd() = currentTime > videoData.endTime

    // Fades the volume in over the first half second of the cut and out over the last half second.
    private fun applyFadeVolume(current: Float, start: Int, end: Int) {
        if (!isPositionInCut()) return
        val startFade = start.toFloat()
        val actual = current

        val fadeIn = 0.5f
        val fadeOutStart = end - 0.5f
        val fadeOutEnd = end.toFloat()

        // With start 10 and end 20: at 10.25 the volume is 0.5, so 50 is sent; at 19.8 it is 0.4,
        // so 40 is sent; between those times it is 100.
        val volume = when {
            actual <= (startFade + fadeIn) -> ((actual - startFade) / fadeIn)
            actual >= fadeOutStart -> ((fadeOutEnd - actual) / 0.5f)
            else -> 1f
        }

        setVolume(
            volume * VOLUME_NORMAL_COEFICIENT,
        )
        Log.d(
            "ExerciseVideoViewHolder",
            "activeFadeVolume currentVolume: ${volume * VOLUME_NORMAL_COEFICIENT}",
        )
    }

    private fun showVideo() {
        Log.d("ExerciseVideoViewHolder", "showVideo")
        videoContainer.visibility = View.VISIBLE
        playButton.visibility = View.VISIBLE
        repeatButton.visibility = View.VISIBLE
        seekBar.visibility = View.VISIBLE
    }

    private fun hideVideo() {
        Log.d("ExerciseVideoViewHolder", "hideVideo")
        videoContainer.visibility = View.GONE
        playButton.visibility = View.GONE
        repeatButton.visibility = View.GONE
        seekBar.visibility = View.GONE
    }

    /**
     * Transitions happen only in the methods above; the declaration order of the values plays no
     * part.
     */
    enum class VideoCutState {
        IDLE,
        PRELOADING,
        PLAYING,
        PAUSE,
        READY,
        END,
    }

    companion object {

        /**
         * Scales the fade factor (0..1) to the volume passed to the player.
         */
        private const val VOLUME_NORMAL_COEFICIENT = 100
        fun create(parent: ViewGroup, youtubeBaseUrl: String): ExerciseVideoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val view = inflater.inflate(R.layout.item_exercise_video, parent, false)
            return ExerciseVideoViewHolder(view, youtubeBaseUrl)
        }

        fun bindHolder(
            holder: ExerciseVideoViewHolder,
            item: ExerciseAdapterData.Video,
            method: DisableExercisesListener?,
        ) {
            holder.bindVideoData(item)
            // Bound after the video data on every bind, replacing the previous item's handler.
            holder.cantHearAudioText.setOnClickListener { invokeCallback(method, it) }
        }

        private fun invokeCallback(method: DisableExercisesListener?, view: View?) {
            // When no listener is given, ?. skips the call and the tap does nothing.
            method?.onDisableExercisesClicked()
        }
    }
}
