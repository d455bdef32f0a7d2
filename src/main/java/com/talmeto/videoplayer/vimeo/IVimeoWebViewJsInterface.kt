/*
 * Declares the callbacks that the Vimeo page's script calls through a JavaScript interface. It
 * also maps the state strings the page sends to VimeoState constants.
 */
package com.talmeto.videoplayer.vimeo

import android.webkit.JavascriptInterface

interface IVimeoWebViewJsInterface {

  @JavascriptInterface
  fun onLoadVideo()

  @JavascriptInterface
  fun onPlayerStateChanged(data: String)

  @JavascriptInterface
  fun onProgressUpdate(progress: Long)

  @JavascriptInterface
  fun onReceiveDuration(length: Long)

  @JavascriptInterface
  fun onReceiveHasCaptions(enabled: Boolean)

  @JavascriptInterface
  fun onEnableTextTracks()

  @JavascriptInterface
  fun onDisableTextTracks()

  enum class VimeoState(private val eventValue: String) {
    PLAYING("playing"),
    ERROR("error"),
    PAUSE("pause"),
    LOADING("waiting"),
    PRELOADING("preloading"),
    ENDED("ended");

    companion object {
      /**
       * Matches on the exact string. An event string that matches no constant makes first throw
       * NoSuchElementException.
       */
      fun fromEventValue(eventValue: String): VimeoState = values().first { it.eventValue == eventValue }
    }
  }
}
