/*
 * Receives the Vimeo page's script callbacks and turns them into LiveData values, view states on
 * the VimeoVideoPlayerView and calls on a single ProgressCallback. WebView JavaScript interface
 * methods run on a background thread, so most updates use postValue, and state changes are first
 * moved to the main thread. reset clears the values that belong to one video. The listener stays
 * set until clearListener is called.
 */
package com.talmeto.videoplayer.vimeo

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.vimeo.IVimeoWebViewJsInterface.VimeoState
import unnamed.MainThreadProvider
import unnamed.ProgressCallback
import unnamed.VimeoVideoPlayerView

class VimeoPlayerBridge(private val vimeoVideoView: VimeoVideoPlayerView) : IVimeoWebViewJsInterface {

  /**
   * The last state the page reported. It is null until the first state event and again after
   * reset.
   */
  private var state: VimeoState? = null

  private var listener: ProgressCallback? = null

  /**
   * Changed only by the script's text-track callbacks and read through isTextTracksEnabled.
   */
  private var textTracksEnabled: Boolean = false

  companion object VimeoPlayerCompanion {
    const val TAG = "VimeoJsInterface"
  }

  /**
   * The initial value comes from state at the moment the LiveData is first accessed, so it starts
   * true only if that access happens after a PLAYING event.
   */
  private val playing by lazy { MutableLiveData<Boolean>(state == VimeoState.PLAYING) }
  val playingData: LiveData<Boolean> get() = playing
  val duration by lazy { MutableLiveData<Long>() }
  val hasCaptions by lazy { MutableLiveData<Boolean>() }
  val loading by lazy { MutableLiveData<Boolean>() }
  /**
   * Starts false and is set with setValue in onPlayerStateChanged, not posted like the other
   * values.
   */
  val ended by lazy { MutableLiveData(false) }

  fun setListener(listener: ProgressCallback) {
    this.listener = listener
  }

  fun getDuration(): LiveData<Long> {
    return duration
  }

  fun getHasCaptions(): LiveData<Boolean> {
    return hasCaptions
  }

  fun getLoading(): LiveData<Boolean> {
    return loading
  }

  fun isTextTracksEnabled(): Boolean {
    return textTracksEnabled
  }

  fun notifyListenerLoaded() {
    listener?.onStart()
  }

  fun clearListener() {
    listener = null
  }

  /**
   * Uses setValue, so reset must run on the main thread. playing and ended keep their current
   * values.
   */
  fun reset() {
    state = null
    textTracksEnabled = false
    duration.value = 0L
    hasCaptions.value = false
    loading.value = false
  }

  @JavascriptInterface
  override fun onDisableTextTracks() {
    textTracksEnabled = false
  }

  @JavascriptInterface
  override fun onEnableTextTracks() {
    textTracksEnabled = true
  }

  @JavascriptInterface
  override fun onLoadVideo() {
    // Uses postValue because this runs on the WebView's script thread, not the main thread.
    loading.postValue(true)
  }

  @JavascriptInterface
  override fun onPlayerStateChanged(data: String) {
    // Moves the work to the main thread so that setState on the view and setValue on ended are
    // allowed.
    MainThreadProvider.runOnMainThread {
      // Throws if data is not one of the known event strings, and the throw happens inside the
      // posted block.
      val newState = VimeoState.fromEventValue(data)
      Log.d(TAG, newState.toString())
      when (newState) {
        VimeoState.PAUSE -> {
          vimeoVideoView.setState(VideoPlayerView.State.VIDEO_PAUSED)
          // The value is posted even though this code is on the main thread, so it is applied
          // after ended and state are set below.
          playing.postValue(false)
        }
        VimeoState.PLAYING -> {
          vimeoVideoView.setState(VideoPlayerView.State.VIDEO_PLAYING)
          playing.postValue(true)
        }
        VimeoState.ERROR -> {
          vimeoVideoView.setState(VideoPlayerView.State.ERROR)
          playing.postValue(false)
        }
        VimeoState.LOADING -> {
          vimeoVideoView.setState(VideoPlayerView.State.LOADING)
          playing.postValue(false)
        }
        VimeoState.PRELOADING -> {
          // Preloading and waiting both show as LOADING on the view.
          vimeoVideoView.setState(VideoPlayerView.State.LOADING)
          playing.postValue(false)
        }
        VimeoState.ENDED -> {
          vimeoVideoView.setState(VideoPlayerView.State.VIDEO_ENDED)
          playing.postValue(false)
          // Only the ENDED event notifies the listener.
          listener?.onFinish()
        }
      }
      // Updated on every event, so a later event such as playing after ended sets it back to
      // false.
      ended.value = newState == VimeoState.ENDED
      state = newState
    }
  }

  @JavascriptInterface
  override fun onProgressUpdate(progress: Long) {
    // Passes the progress on as a float, unscaled, on the calling thread.
    listener?.onProgress(progress.toFloat())
  }

  @JavascriptInterface
  override fun onReceiveDuration(length: Long) {
    duration.postValue(length)
  }

  @JavascriptInterface
  override fun onReceiveHasCaptions(enabled: Boolean) {
    hasCaptions.postValue(enabled)
  }
}
