/*
 * Declares the callbacks that the YouTube page's script calls through a JavaScript interface. It
 * also maps the page's numeric player states to YoutubeState constants.
 */
package com.talmeto.videoplayer.youtube

import android.webkit.JavascriptInterface

interface IYouTubeWebViewJsInterface {

  /**
   * Public API through javascript interface easy Youtube video control
   */
  @JavascriptInterface
  fun print(message: String)

  @JavascriptInterface
  fun onPlayerReady()

  @JavascriptInterface
  fun onPlayerStateChanged(state: Int)

  @JavascriptInterface
  fun onCurrentTimeChanged(time: Float)

  @JavascriptInterface
  fun onLoadedBufferFraction(fraction: Float)

  @JavascriptInterface
  fun onPlayerError(errorCode: Int)

  @JavascriptInterface
  fun onLoadVideo(url: String, duration: Long, autoplay: String)

  @JavascriptInterface
  fun requestWebViewContentReload()

  enum class YoutubeState constructor(val eventValue: Int) {
    UNSTARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    CUED(5);

    companion object {
      @JvmStatic
      @JvmOverloads
      fun getFromEventValue(eventValue: Int, fallback: YoutubeState = YoutubeState.UNSTARTED): YoutubeState {
        // A code that no constant carries, for example 4, resolves to the fallback, which is
        // UNSTARTED unless another is passed. @JvmOverloads gives Java callers a one-argument
        // form.
        return values().firstOrNull { it.eventValue == eventValue } ?: fallback
      }
    }
  }
}
