/*
 * Drives a YouTube player web view held in a VideoPlayerContainer, behind VideoPlayerController2.
 * The page calls YoutubePlayerJSInterfaceImpl under the name JSInterface, and that object's
 * playerReady, playingState, endedState and currentState feed this class. playVideoInParent
 * records the requested URL and attaches the container to a parent. It then plays at once, or
 * waits for playerReady through readyObserver, which plays the stored URL when the player becomes
 * ready. addListener starts a Timer that polls the container's current time on the main thread,
 * and release cancels it.
 */
package com.talmeto.videoplayer.youtube

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import java.util.TimerTask
import unnamed.MainThreadProvider
import unnamed.ProgressCallback
import unnamed.VideoPlayerContainer
import unnamed.VideoPlayerController2

class YoutubePlayerController(context: Context, youtubeBaseUrl: String) : VideoPlayerController2 {
  companion object YoutubePlayerCompanion {
    const val TIME_INTERVAL = 250L
  }

  private val youtubeWebView = VideoPlayerContainer(context, youtubeBaseUrl = youtubeBaseUrl)
    val playerView = youtubeWebView.getPlayerView()
  private val jsInterface = YoutubePlayerJSInterfaceImpl(youtubeWebView)
  private var listener: ProgressCallback? = null
  private var currentVideoUrl: String? = null
  private var timerTask: TimerTask? = null
  private var timer: java.util.Timer? = null
  private val loadingFlag = MutableLiveData<Boolean>(false)
  private val playbackFlag = MutableLiveData<Boolean>(true)

  init {
    playerView.tag = "YoutubePlayer"
    // Removes anything already registered as JSInterface before adding this object, so the page
    // reaches only jsInterface under that name.
    playerView.removeJavascriptInterface("JSInterface")
    playerView.addJavascriptInterface(jsInterface, "JSInterface")
  }


  // Before play any video, the webview should be ready
  private val readyObserver = Observer<Boolean> {
    // Runs on every playerReady change while registered. A false value or no stored URL does
    // nothing. Otherwise the stored URL is loaded as a new video.
    if (it) {
      currentVideoUrl?.let {
        playVideo(false, it)
      }
    }
  }

  fun playVideo(
    isPlayingCurrentVideo: Boolean,
    videoUrl: String
  ) {
    // Detaches readyObserver first so that a later playerReady change does not load the video
    // again.
    jsInterface.playerReady.removeObserver(readyObserver)
    // For the URL that is already current, this calls stopPlayback, whose body calls
    // playerView.play, instead of reloading.
    if (isPlayingCurrentVideo) {
      stopPlayback()
    } else {
      loadVideo(videoUrl)
    }
  }

  private fun loadVideo(
    videoUrl: String,
    stopPlayback: Boolean = true
  ) {
    playerView.loadVideo(videoUrl, stopPlayback)
  }

  fun stopPlayback() {
    playerView.play()
  }

  override fun observeLoading(): LiveData<Boolean> {
    return getPlaybackFlag()
  }

  override fun observeError(): LiveData<Boolean> {
    return getLoadingFlag()
  }

  override fun observePlaying(): LiveData<Boolean> {
    return jsInterface.playingState
  }

  override fun observeEnded(): LiveData<Boolean> = jsInterface.endedState

  override fun resumeVideo() {
  }

  override fun pauseVideo() {
  }

  // Toggle player from playing to pause and whenever starting from the beginning
  override fun togglePlayPause(
    videoUrl: String,
    videoParentViewGroup: VideoPlayerViewParent,
    signedCookieAuth: String?
  ) {
    // This comparison runs before playVideoInParent overwrites currentVideoUrl. A different URL
    // starts at 0f. The same URL pauses if it is playing and otherwise goes through stopPlayback.
    val isPlayingCurrentVideo = currentVideoUrl == videoUrl
    if (!isPlayingCurrentVideo) {
      playVideoInParent(
        videoUrl,
        videoParentViewGroup,
        0f
      )
    } else if (isPlaying()) {
      stopIfCurrent(videoUrl)
    } else {
      stopPlayback()
    }
  }

  private fun stopIfCurrent(videoUrl: String) {
    // When called from togglePlayPause the URLs already match, so this always pauses.
    if (currentVideoUrl == videoUrl || !isPlaying()) {
      playerView.pause()
    }
  }

  override fun isPlaying(): Boolean {
    // Only PLAYING counts as playing. Paused, buffering or any other state reads as not playing.
    val currentState = jsInterface.currentState
    return currentState == IYouTubeWebViewJsInterface.YoutubeState.PLAYING
  }

  fun attachPlayerView(videoParentViewGroup: VideoPlayerViewParent) {
    videoParentViewGroup.setVideoPlayerView(youtubeWebView)
  }

  override fun playVideoInParent(
    videoUrl: String,
    videoParentViewGroup: VideoPlayerViewParent,
    startProgressPercent: Float?,
    signedCookieAuth: String?
  ) {
    // Post the function so that it happens on the main thread
    MainThreadProvider.runOnMainThread {
      // Removing first means an earlier, still pending registration cannot also fire for this
      // request.
      jsInterface.playerReady.removeObserver(readyObserver)
      // A playerReady that has no value yet is treated as not ready.
      val playerReady = jsInterface.playerReady.value ?: false
      // Computed before currentVideoUrl is overwritten so that a repeat request for the same URL
      // is detected.
      val isPlayingCurrentVideo = currentVideoUrl == videoUrl
      currentVideoUrl = videoUrl
      attachPlayerView(videoParentViewGroup)
      if (playerReady) {
        playVideo(isPlayingCurrentVideo, videoUrl)
      } else {
        // When the player becomes ready, readyObserver calls playVideo(false, url) with whatever
        // URL is current at that time.
        jsInterface.playerReady.observeForever(readyObserver)
      }
    }
  }

  override fun setSpeed(speed: Float) {
    playerView.setPlaybackSpeed(speed)
  }

  override fun setPosition(milliseconds: Long) {
    // The page's seekTo takes seconds.
    playerView.seekTo(milliseconds / 1000f)
  }

  override fun isReady(): Boolean {
    return false
  }

  override fun release() {
    // Cancels both the task and the timer so that no more ticks report progress. Stopping the view
    // is done in releasePlayer.
    timerTask?.cancel()
    timer?.cancel()
    listener = null
  }

  override fun stop() {
  }

  override fun restart() {
    playerView.pause()
  }

  override fun seekTo(milisecondsFromStartPoint: Long) {
    playerView.seekTo(milisecondsFromStartPoint.toFloat())
  }

  override fun seekBy(milisecondsForward: Long) {
    val targetTime = youtubeWebView.currentTime + milisecondsForward
    playerView.seekTo(targetTime)
  }

  fun applyVolume(volume: Number) {
    playerView.setVolume(volume)
  }

  override fun addListener(listener: ProgressCallback) {
    this.listener = listener
    startTimeTracking()
  }

  // Reports the player's current time to the listener whenever it changes
  private fun startTimeTracking() {
    // Cancels any earlier task and timer first, so only one poller runs when addListener is called
    // again.
    timerTask?.cancel()
    this.timer?.cancel()

    // The task captures lastTime. The listener gets 0 right away, then a value only when the time
    // changes: readings of 12.5 and then 12.5 again report once.
    var lastTime = 0f
    listener?.onProgress(lastTime)

    val timer = java.util.Timer()
    val task = object : TimerTask() {
      override fun run() {
        // Timer ticks run on the timer's own thread, so each tick moves to the main thread to read
        // the web view and call the listener.
        MainThreadProvider.runOnMainThread {
          val currentTime = youtubeWebView.currentTime
          if (lastTime != currentTime) {
            listener?.onProgress(currentTime)
            lastTime = currentTime
          }
        }
      }
    }
    // No delay and a 250 ms period, so about four polls a second. Fixed-rate scheduling runs
    // missed ticks in quick succession after a stall.
    timer.scheduleAtFixedRate(task, 0, TIME_INTERVAL)
    timerTask = task
    this.timer = timer
  }

  override fun releasePlayer() {
    playerView.stop()
    youtubeWebView.setState(VideoPlayerView.State.IDLE)
    // Detaches readyObserver so that a pending ready event cannot restart the stopped player.
    // Removing an observer that is not registered does nothing.
    if (jsInterface.playerReady.hasObservers())
      jsInterface.playerReady.removeObserver(readyObserver)
  }

  fun removeReadyObserver() {
    jsInterface.playerReady.removeObserver(readyObserver)
  }

  /**
   * The id is stored as currentVideoUrl and compared against it like any URL.
   */
  fun loadVideo(videoId: String, videoParentViewGroup: VideoPlayerViewParent) =
    playVideoInParent(videoId, videoParentViewGroup)

  fun addProgressListener(listener: ProgressCallback) = addListener(listener)

  fun pause() = playerView.pause()

  fun play() = playerView.play()

  fun addReadyObserver() {
    // Registered with no lifecycle owner, so it stays until removeReadyObserver, playVideo,
    // playVideoInParent or releasePlayer removes it.
    jsInterface.playerReady.observeForever(readyObserver)
  }

  fun getLoadingFlag(): MutableLiveData<Boolean> {
    return loadingFlag
  }

  fun getPlaybackFlag(): MutableLiveData<Boolean> {
    return playbackFlag
  }
}
