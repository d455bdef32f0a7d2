/*
 * Turns YouTube player callbacks from a WebView's JavaScript into Android state. Page script calls
 * the @JavascriptInterface methods on a thread other than the main thread, so LiveData is updated
 * with postValue. Each state change starts a main-thread coroutine that first joins the previous
 * one through stateJob, so the container receives states in arrival order. The playerError flag is
 * set by onPlayerError and cleared on BUFFERING, and it decides whether UNSTARTED shows ERROR or
 * LOADING.
 */
package com.talmeto.videoplayer.youtube

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface.YoutubeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.InternetConnectionChecker
import unnamed.VideoPlayerContainer

class YoutubePlayerJSInterfaceImpl(private val youtubePlayerView: VideoPlayerContainer) :
    IYouTubeWebViewJsInterface {

    /**
     * Private and mutable, exposed read-only below. It becomes true once the page reports the
     * player is ready.
     */
    private val playerReadyData = MutableLiveData<Boolean>()
    val playerReady: LiveData<Boolean> = playerReadyData

    /**
     * Has no initial value, so observers receive nothing until the first state change.
     */
    val playingState = MutableLiveData<Boolean>()
    val endedState = MutableLiveData(false)

    /**
     * Handlers launched here switch to Main themselves, so this dispatcher only hosts the launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Set by onPlayerError and reset by BUFFERING. An UNSTARTED in between maps to ERROR instead
     * of LOADING.
     */
    private var playerError: Boolean = false
    var currentState: YoutubeState? = null
        private set
    private var stateJob: Job? = null

    /**
     * Joining the previous job keeps ordering: a BUFFERING still waiting on its IO check cannot
     * overwrite a PLAYING that arrived after it.
     */
    private fun launchHandleYoutubeState(state: YoutubeState, previous: Job?) = scope.launch(Dispatchers.Main) {
        previous?.join()
        val context = youtubePlayerView.context
        when (state) {
            YoutubeState.PAUSED -> youtubePlayerView.setState(VideoPlayerView.State.VIDEO_PAUSED)
            YoutubeState.UNSTARTED -> {
                if (playerError)
                    youtubePlayerView.setState(VideoPlayerView.State.ERROR)
                else
                    youtubePlayerView.setState(VideoPlayerView.State.LOADING)
            }
            YoutubeState.BUFFERING -> {
                playerError = false
                // The connectivity check runs on IO to keep blocking work off the main thread.
                // Offline buffering shows ERROR, and online buffering shows LOADING.
                val isConnectedToInternet = withContext(Dispatchers.IO) { InternetConnectionChecker.isConnected(context) }
                when {
                    !isConnectedToInternet -> youtubePlayerView.setState(VideoPlayerView.State.ERROR)
                    isConnectedToInternet -> youtubePlayerView.setState(VideoPlayerView.State.LOADING)
                    isConnectedToInternet && currentState == YoutubeState.PAUSED -> {
                    }
                }
            }
            YoutubeState.PLAYING -> {
                youtubePlayerView.setState(VideoPlayerView.State.VIDEO_PLAYING)
            }
            // A finished video returns the view to IDLE.
            YoutubeState.ENDED -> youtubePlayerView.setState(VideoPlayerView.State.IDLE)
            else -> {
            }
        }
    }

    @JavascriptInterface
    override fun onCurrentTimeChanged(value: Float) {
        youtubePlayerView.currentTime = value
    }

    @JavascriptInterface
    override fun onLoadVideo(id: String, duration: Long, autoplay: String) {}

    @JavascriptInterface
    override fun onLoadedBufferFraction(value: Float) {}

    @JavascriptInterface
    override fun onPlayerError(error: Int) {
        playerError = true
        // Applied at once instead of being queued behind pending state handlers.
        youtubePlayerView.setState(VideoPlayerView.State.ERROR)
    }

    @JavascriptInterface
    override fun onPlayerReady() {
        // Uses postValue because this runs on the JavaScript bridge thread, where setValue is not
        // allowed.
        playerReadyData.postValue(true)
    }

    @JavascriptInterface
    override fun onPlayerStateChanged(value: Int) {
        val currentPlayerState = YoutubeState.getFromEventValue(value)
        // Both flags are posted before the view handling is queued, so observers see them no
        // matter how many handlers are pending.
        playingState.postValue(currentPlayerState == YoutubeState.PLAYING)
        endedState.postValue(currentPlayerState == YoutubeState.ENDED)

        // Handle the new state only after the previous handling has finished
        stateJob = launchHandleYoutubeState(currentPlayerState, stateJob)
        // Recorded after queuing, so it reflects the latest event even while earlier handlers are
        // still running.
        currentState = currentPlayerState
    }

    @JavascriptInterface
    override fun print(msg: String) {
        Log.d("YoutubePlayer", "print: $msg")
    }

    @JavascriptInterface
    override fun requestWebViewContentReload() {
        // Lets page script ask the container to reload its base page.
        youtubePlayerView.loadBaseUrl()
    }

    companion object
}
