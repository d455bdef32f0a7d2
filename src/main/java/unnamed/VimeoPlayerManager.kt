/*
 * Drives one embedded web video player for a series of URLs, and keeps the same player view and
 * script bridge for the manager's lifetime. Play requests run on the main thread. They either
 * reuse the loaded video, optionally seeking to a fraction of its duration, or reset state, attach
 * one-shot observers to the bridge's LiveData and load the new URL. The ready observer starts
 * playback, the caption observer publishes to stateLiveData and the duration observer stores the
 * length used for percentage seeks. playRequested records whether playback has started for the
 * current video and is passed to every seek.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import com.talmeto.videoplayer.vimeo.VimeoPlayerBridge

class VimeoPlayerManager(context: Context, letrasBaseUrl: String) :
    VideoPlayerController2 {

    private var vimeoPlayerWebView: VimeoWebPlayer? = null
    private var videoPlayerView: VimeoVideoPlayerView? = null
    private var vimeoBridge: VimeoPlayerBridge? = null
    /**
     * Stays empty until the first reload; shouldReload compares against it and markPending checks
     * whether it is empty.
     */
    private var currentVideoUrl: String = ""
    /**
     * Written only by hasCaptionChangedObserver, at most once per loaded video; observeError
     * returns this same LiveData.
     */
    val stateLiveData by lazy { MutableLiveData<Boolean>() }

    // Whether playback has been requested for the current video
    private var playRequested = false

    // Duration storage
    private var duration = 0L

    init {
        val vimeoVideoPlayerView = VimeoVideoPlayerView(context, letrasBaseUrl = letrasBaseUrl)
        vimeoVideoPlayerView.playerView.tag = "VimeoPlayer"
        vimeoPlayerWebView = vimeoVideoPlayerView.playerView
        videoPlayerView = vimeoVideoPlayerView

        // Create Vimeo bridge and pass it to VimeoVideoPlayerView

        vimeoBridge = VimeoPlayerBridge(vimeoVideoPlayerView)
        // Removes any object already bound under JSInterface before the bridge is bound under that
        // name.
        vimeoPlayerWebView?.removeJavascriptInterface("JSInterface")
        vimeoPlayerWebView?.addJavascriptInterface(vimeoBridge!!, "JSInterface")

        // Only builds the observers; registerObservers attaches them to the bridge's LiveData for
        // each video.
        initDurationObserver()
        initCaptionObserver()
        initReadyObserver()
    }


    // Observers
    private lateinit var playerReadyToPlayObserver: Observer<Boolean>
    private lateinit var hasCaptionChangedObserver: Observer<Boolean>
    private lateinit var durationChangedObserver: Observer<Long>

    // Separate flags
    private var ignoreNextReady = false
    /**
     * When markPending sets a flag, the matching observer skips its next value; each observer
     * clears its flag after any value, skipped or not.
     */
    private var ignoreNextCaption = false
    private var ignoreNextDuration = false


    /* ---------------- INIT ---------------- */

    private fun initDurationObserver() {
        // One-shot: the first value that is not skipped becomes duration and the observer
        // detaches; until then duration stays 0, so seekToPercent seeks to 0.
        durationChangedObserver = Observer { value ->
            if (!ignoreNextDuration) {
                vimeoBridge?.duration?.removeObserver(durationChangedObserver)
                duration = value
            }
            ignoreNextDuration = false
        }
    }

    private fun initCaptionObserver() {
        hasCaptionChangedObserver = Observer { enabled ->
            if (!ignoreNextCaption) {
                stateLiveData.value = enabled
                vimeoBridge?.hasCaptions?.removeObserver(hasCaptionChangedObserver)
            }
            ignoreNextCaption = false
        }
    }

    private fun initReadyObserver() {
        // Acts only on a true value, which isReady also treats as ready; a false value leaves the
        // observer attached, so playback starts on the next true.
        playerReadyToPlayObserver = Observer { loading ->
            if (!ignoreNextReady && loading) {
                startWebPlayback()
                vimeoBridge?.loading?.removeObserver(playerReadyToPlayObserver)
            }
            ignoreNextReady = false
        }
    }

    /* ---------------- ACTIONS ---------------- */

    override fun togglePlayPause(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        signedCookieAuth: String?
    ) {
        MainThreadProvider.runOnMainThread {
            playOrLoadVideo(videoUrl, videoParentViewGroup, signedCookieAuth)
        }
    }

    override fun setSpeed(speed: Float) {
        vimeoPlayerWebView?.setPlaybackSpeed(speed)
    }

    override fun playVideoInParent(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        startProgressPercent: Float?,
        signedCookieAuth: String?
    ) {
        MainThreadProvider.runOnMainThread {
            loadVideoAfterPrepare(videoUrl, videoParentViewGroup, startProgressPercent)
        }
    }

    /**
     * vimeoBridge is assigned only in init, so this !! and the one in observeEnded hold after
     * construction.
     */
    override fun observePlaying(): LiveData<Boolean> =
        vimeoBridge!!.playingData

    override fun addListener(listener: ProgressCallback) {
        vimeoBridge?.setListener(listener)
    }

    override fun stop() {
        vimeoPlayerWebView?.pause()
    }

    /**
     * Clearing playRequested first makes seeks after the reload pass false until playback starts
     * again.
     */
    override fun restart() {
        playRequested = false
        vimeoPlayerWebView?.reload()
    }

    /**
     * False when the loading LiveData has no value yet.
     */
    override fun isReady() = vimeoBridge?.loading?.value == true

    override fun observeLoading(): LiveData<Boolean> =
        vimeoPlayerWebView!!.observeLoading()

    override fun seekTo(position: Long) {
        // Steps back by that many seconds.
        vimeoPlayerWebView?.seekBy(-position, playRequested)
    }

    override fun seekBy(timeMs: Long) {
        vimeoPlayerWebView?.seekBy(timeMs, playRequested)
    }

    override fun observeError(): LiveData<Boolean> = stateLiveData

    override fun observeEnded(): LiveData<Boolean> = vimeoBridge!!.ended

    override fun pauseVideo() {
        vimeoPlayerWebView?.pause()
    }

    override fun resumeVideo() {
        vimeoPlayerWebView?.resume()
    }

    /**
     * Releases the web player and returns the view to IDLE, whereas release only drops the
     * progress listener.
     */
    override fun releasePlayer() {
        vimeoPlayerWebView?.release()
        videoPlayerView?.setState(VideoPlayerView.State.IDLE)
    }

    override fun setPosition(timeMs: Long) {
        vimeoPlayerWebView?.seekTo(timeMs, playRequested)
    }

    override fun release() {
        vimeoBridge?.clearListener()
    }

    /* ---------------- HELPERS ---------------- */

    private fun shouldReload(videoUrl: String): Boolean {
        // Example: the same URL whose view is in VIDEO_ENDED still reloads, while the same URL in
        // any other state is reused.
        val isNewVideo = videoUrl != currentVideoUrl
        val state = videoPlayerView?.getCurrentState()
        return isNewVideo || state == VideoPlayerView.State.VIDEO_ENDED
    }

    private fun playOrLoadVideo(
        videoUrl: String,
        parent: VideoPlayerViewParent,
        signedCookieAuth: String?
    ) {
        // While playing, a toggle for the current URL pauses the player. A toggle for any other
        // URL does nothing.
        if (isPlaying()) stopIfCurrent(videoUrl)
        else playVideoInParent(videoUrl, parent, signedCookieAuth = signedCookieAuth)
    }

    private fun loadVideoAfterPrepare(
        videoUrl: String,
        parent: VideoPlayerViewParent,
        startProgressPercent: Float?
    ) {
        // Must run before resetForNewVideo, which overwrites currentVideoUrl and would make every
        // URL look unchanged.
        val shouldReload = shouldReload(videoUrl)
        attachPlayerView(parent)

        if (!shouldReload) {
            // Example: percent 0.25 with a stored duration of 200000 seeks to 50000 before
            // playback starts.
            startProgressPercent?.let { seekToPercent(it) }
            startWebPlayback()
            return
        }

        // Removing the old observers and clearing the flags before registerObservers re-adds them
        // keeps each observer attached at most once.
        resetForNewVideo(videoUrl)
        registerObservers()
        loadIntoWebView(videoUrl)
        vimeoBridge?.notifyListenerLoaded()
    }

    private fun attachPlayerView(parent: VideoPlayerViewParent) {
        videoPlayerView?.let { parent.setVideoPlayerView(it) }
    }

    private fun resetForNewVideo(videoUrl: String) {
        currentVideoUrl = videoUrl
        playRequested = false
        duration = 0
        vimeoBridge?.reset()
        vimeoBridge?.loading?.removeObserver(playerReadyToPlayObserver)
        vimeoBridge?.hasCaptions?.removeObserver(hasCaptionChangedObserver)
        vimeoBridge?.duration?.removeObserver(durationChangedObserver)
        ignoreNextReady = false
        ignoreNextCaption = false
        ignoreNextDuration = false
    }

    private fun registerObservers() {
        // Sets the flags before observeForever, which delivers an already-set LiveData value at
        // once, so that delivery is the one that gets skipped.
        markPending()
        vimeoBridge?.loading?.observeForever(playerReadyToPlayObserver)
        vimeoBridge?.hasCaptions?.observeForever(hasCaptionChangedObserver)
        vimeoBridge?.duration?.observeForever(durationChangedObserver)
    }

    private fun loadIntoWebView(videoUrl: String) {
        vimeoPlayerWebView?.loadVideo(videoUrl)
    }

    private fun startWebPlayback() {
        // Set before start so that later seeks in this video pass true.
        playRequested = true
        vimeoPlayerWebView?.start()
    }

    private fun stopIfCurrent(videoUrl: String) {
        if (videoUrl == currentVideoUrl) {
            MainThreadProvider.runOnMainThread {
                pauseVideo()
            }
        }
    }

    private fun seekToPercent(percent: Float) {
        val pos = (percent * getDuration()).toLong()
        setPosition(pos)
    }

    private fun getDuration(): Long = duration

    private fun markPending() {
        // currentVideoUrl already holds the new URL here, so skipping is off only when an empty
        // URL is loaded.
        if (currentVideoUrl.isNotEmpty()) {
            ignoreNextReady = true
            ignoreNextCaption = true
            ignoreNextDuration = true
        }
    }

    /* ---------------- STATE / FLAGS ---------------- */

    override fun isPlaying() = videoPlayerView?.getCurrentState() == VideoPlayerView.State.VIDEO_PLAYING

    companion object
}
