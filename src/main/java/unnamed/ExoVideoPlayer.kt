/*
 * Plays HLS streams through an ExoPlayer and mirrors its state into LiveData, a player view and a
 * progress callback. togglePlayPause and playVideoInParent post handleLoad to the main thread,
 * which either prepares a new media source after requesting audio focus or resumes the one already
 * prepared. The player listener turns each playback state into LiveData values, view states and
 * focus release, while focus changes pause or resume through two lock-guarded flags. Once a
 * listener is added, a Timer posts progress every 500 ms; release cancels the timer and coroutine
 * scope, then releases the player on the main thread.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri

import androidx.lifecycle.LiveData

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import kotlinx.coroutines.Dispatchers
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

import java.util.Timer
import java.util.TimerTask

import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ExoVideoPlayer(context: Context) : VideoPlayerController2 {

    /**
     * Set when focus was granted with a delay; the next AUDIOFOCUS_GAIN clears it and starts
     * playback.
     */
    private var focusGainDelayed = false
    /**
     * Set on a transient focus loss to whether the video was playing, so the following gain
     * resumes only in that case.
     */
    private var resumeAfterFocus = false
    /**
     * Built on the first request and kept, so abandonFocus releases the same request that was
     * made.
     */
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Single progress receiver; addListener replaces it and release clears it.
     */
    private var listener: ProgressCallback? = null
    private var progressTask: TimerTask? = null
    private var progressTimer: Timer? = null
    /**
     * Guards the two focus flags, which are written from focus callbacks and from startPlayback.
     */
    private val lock = Any()
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleFocusChange(focusChange)
    }
    /**
     * Runs only the VPN check started while buffering; it is cancelled in release.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * URL of the last load; it starts empty, so the first non-empty URL always counts as fresh.
     */
    private var currentUrl: String = ""
    private val bufferingState = lazy { StateLiveData(false) }
    private val readyState = lazy { StateLiveData(false) }
    /**
     * Lazy, so its starting value comes from isPlaying at first use rather than at construction.
     */
    private val playingState = lazy { StateLiveData(isPlaying()) }
    private val endedState = StateLiveData(false)

    private val readyStateData: StateLiveData<Boolean>
        get() = readyState.value

    private val bufferingStateData: StateLiveData<Boolean>
        get() = bufferingState.value

    private val playingStateData: StateLiveData<Boolean>
        get() = playingState.value
    private val player = ExoPlayer.Builder(context).setTrackSelector(DefaultTrackSelector(context)).build()
        .apply {
            addListener(object : Player.Listener {
                @Deprecated("The player reports play-when-ready and state together here")
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Playing mirrors playWhenReady alone, so it stays true while buffering, or
                    // even while idle with play requested.
                    playingStateData.update(playWhenReady)
                    endedState.update(playbackState == 4)
                    // Despite its name, this value is true exactly while buffering, and it is what
                    // observeLoading exposes.
                    readyStateData.update(playbackState == 2)
                    // 1 = idle, 2 = buffering, 3 = ready, 4 = ended
                    when (playbackState) {
                        2 -> onBuffering()
                        1 -> onIdle()
                        // Only the ready state switches the view between playing and paused.
                        3 -> onPlayWhenReadyChanged(playWhenReady)
                        // Ended notifies the progress listener before releasing focus and showing
                        // the idle view.
                        4 -> {
                            listener?.onFinish()
                            onIdle()
                        }
                    }
                }

                // Only the view changes here; ExoPlayer also moves to idle on an error, where
                // showIdle keeps the ERROR view because playerError is set.
                override fun onPlayerError(error: PlaybackException) {
                    onError()
                }
            })
        }

    /**
     * Null unless the player is playing and a URL has been loaded.
     */
    fun getCurrentUrlIfPlaying(): String? =
        if (isPlaying() && !currentUrl.isNullOrEmpty()) currentUrl else null

    override fun setSpeed(speed: Float) {
        // Only speed is set; the single-argument constructor leaves pitch at 1.
        player.playbackParameters = PlaybackParameters(speed)
    }

    private fun handleFocusChange(focusChange: Int) {
        // Other changes, such as a transient loss that allows ducking, are ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> onFocusLost()
            AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onFocusLostResumable()
            else -> {}
        }
    }

    override fun observePlaying(): LiveData<Boolean> = playingStateData

    /**
     * False for an empty URL or when not playing, even if that URL is loaded but paused.
     */
    fun isCurrentUrl(videoUrl: String): Boolean {
        return when {
            videoUrl.isEmpty() -> false
            !isPlaying() -> false
            else -> currentUrl == videoUrl
        }
    }

    /**
     * Stops progress ticks, drops the listener and cancels background work before posting the
     * player release to the main thread.
     */
    override fun release() {
        progressTask?.cancel()
        progressTimer?.cancel()
        listener = null
        scope.cancel()
        MainThreadProvider.post { player.release() }
    }

    /**
     * Cancels any running task and timer, so only one ticker is active; the first tick fires at
     * once and then every 500 ms. Each tick runs on the timer thread and only posts a
     * ProgressRunnable, so the player is read on the main thread.
     */
    fun startProgressTimer() {
        progressTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                MainThreadProvider.post(
                    ProgressRunnable(
                        this@ExoVideoPlayer
                    )
                )
            }
        }
        progressTimer?.cancel()
        val timer = Timer()
        timer.scheduleAtFixedRate(
            task, INITIAL_DELAY_TASK,
            TIME_INTERVAL_TASK
        )
        progressTimer = timer
        progressTask = task
    }

    override fun togglePlayPause(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        signedCookieAuth: String?
    ) {
        // Decides on the main thread. A different URL loads it. The same URL while playing goes to
        // resumeIfSameUrl, which pauses through restart. The same URL when not playing reloads or
        // resumes it through playVideoInParent.
        MainThreadProvider.post {
            when {
                isFreshUrl(videoUrl) -> playVideoInParent(
                    videoUrl = videoUrl,
                    videoParentViewGroup = videoParentViewGroup,
                    signedCookieAuth = signedCookieAuth
                )
                isPlaying() -> resumeIfSameUrl(videoUrl)
                else -> playVideoInParent(
                    videoUrl = videoUrl,
                    videoParentViewGroup = videoParentViewGroup,
                    signedCookieAuth = signedCookieAuth
                )
            }
        }
    }

    override fun setPosition(timeMs: Long) {
        player.seekTo(timeMs)
    }

    override fun releasePlayer() {
        MainThreadProvider.post { stopPlayer() }
    }

    /**
     * Rewinds by offset seconds from the whole-second position: at 12,700 ms with offset 5 it
     * seeks to 7 s, dropping the 700 ms.
     */
    override fun seekTo(offset: Long) {
        seekToSeconds(player.currentPosition / 1000 - offset)
    }

    /**
     * Same as seekTo but forward: 12,700 ms plus 5 gives 17 s.
     */
    override fun seekBy(offset: Long) {
        seekToSeconds(player.currentPosition / 1000 + offset)
    }

    override fun observeError(): LiveData<Boolean> = bufferingStateData
    override fun observeEnded(): LiveData<Boolean> = endedState
    override fun pauseVideo() {}

    override fun resumeVideo() {}

    override fun stop() {}

    /**
     * Only pauses: it posts pausePlayer, which clears playWhenReady without seeking.
     */
    override fun restart() {
        MainThreadProvider.post { pausePlayer() }
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun observeLoading(): LiveData<Boolean> = readyStateData

    fun seekToSeconds(seconds: Long) {
        player.seekTo(seconds * 1000)
    }


    /**
     * All loading goes through handleLoad on the main thread.
     */
    override fun playVideoInParent(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        startProgressPercent: Float?,
        signedCookieAuth: String?
    ) {
        MainThreadProvider.post {
            handleLoad(
                videoUrl,
                videoParentViewGroup,
                signedCookieAuth,
                startProgressPercent
            )
        }
    }

    /**
     * Only one listener is kept; adding one restarts the progress timer.
     */
    override fun addListener(listener: ProgressCallback) {
        this.listener = listener
        startProgressTimer()
    }

    fun onIdle() {
        // Runs for both the idle and the ended state, releasing focus before the view update is
        // posted.
        abandonFocus(playerView.context.getSystemService(AudioManager::class.java))
        MainThreadProvider.post { showIdle() }
    }

    fun onBuffering() {
        // The context is read on the calling thread; only the VPN check runs on the IO scope, and
        // its result is posted back to update the view.
        val context = playerView.context
        scope.launch {
            val isVPNOn = ConnectionChecker.isVpnOn(context)
            MainThreadProvider.post { updateLoadingState(isVPNOn) }
        }
    }

    fun onFocusGained() {
        // The flags are read without the lock and cleared under it; either one means playback was
        // wanted before focus came back.
        if (resumeAfterFocus || focusGainDelayed) {
            synchronized(lock) {
                focusGainDelayed = false
                resumeAfterFocus = false
            }
            play()
        }
    }

    fun onFocusLost() {
        synchronized(lock) {
            // A permanent loss clears both flags, so a later gain never resumes; then it pauses.
            resumeAfterFocus = false
            focusGainDelayed = false
        }
        restart()
    }

    fun onFocusLostResumable() {
        synchronized(lock) {
            // Captured before restart pauses the player; after that, isPlaying would be false.
            resumeAfterFocus = isPlaying()
            focusGainDelayed = false
        }
        restart()
    }

    fun onError() {
        MainThreadProvider.post { showError() }
    }

    fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        when {
            playWhenReady -> MainThreadProvider.post { showPlaying() }
            else -> MainThreadProvider.post { showPaused() }
        }
    }

    fun attachView(parent: VideoPlayerViewParent) {
        parent.setVideoPlayerView(playerView)
    }

    fun updateLoadingState(isVPNOn: Boolean) {
        // Buffering with a VPN on shows ERROR; otherwise LOADING appears.
        if (isVPNOn) {
            showError()
            return
        }
        showLoading()
    }

    /**
     * Returns for a different URL; for the current one it posts restart, which posts again to
     * pause.
     */
    fun resumeIfSameUrl(videoUrl: String) {
        when {
            isFreshUrl(videoUrl) -> return
            else -> MainThreadProvider.post { restart() }
        }
    }

    fun playUri(
        uriString: String,
        autoPlay: Boolean,
        signedCookieAuth: String?
    ) {
        // Unlike the delayed-focus path, this starts playback as soon as the source is ready.
        prepareAndPlay(
            uriString = uriString,
            autoPlay = autoPlay,
            signedCookieAuth = signedCookieAuth,
            playWhenReady = true
        )
    }

    /**
     * Builds the request once, with media and movie attributes and delayed gain accepted; the
     * result is null when no AudioManager is given.
     */
    fun requestAudioFocus(audioManager: AudioManager?): Int? {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .build()
        if (focusRequest == null) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attrs)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
        }
        val request = focusRequest
        val res_focus = if (request != null) audioManager?.requestAudioFocus(request) else 0
        return res_focus
    }

    fun startPlayback(
        videoUrl: String,
        autoPlay: Boolean,
        signedCookieAuth: String?
    ) {
        val res_focus = requestAudioFocus(playerView.context.getSystemService(AudioManager::class.java))
        synchronized(lock) {
            // Granted focus plays at once. Delayed focus prepares the source paused and sets the
            // flag, so onFocusGained starts it later. A failed request or a null result leaves the
            // player untouched.
            when (res_focus) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> playUri(
                    videoUrl,
                    autoPlay,
                    signedCookieAuth
                )
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    focusGainDelayed = true
                    prepareAndPlay(
                        uriString = videoUrl,
                        autoPlay = autoPlay,
                        signedCookieAuth = signedCookieAuth
                    )
                }
            }
        }
    }

    /**
     * autoPlay is passed as the resetPosition argument of setMediaSource, so it decides whether
     * playback restarts from the beginning; playWhenReady decides whether it starts. Volume is
     * reset to full each time.
     */
    fun prepareAndPlay(
        uriString: String,
        autoPlay: Boolean,
        signedCookieAuth: String? = null,
        playWhenReady: Boolean = false,
    ) {
        val mediaUri = Uri.parse(uriString)
        val mediaSource = buildMediaSource(mediaUri, signedCookieAuth)
        player.apply {
            volume = 1.0f
            this.playWhenReady = playWhenReady
            setMediaSource(mediaSource, autoPlay)
            prepare()
        }
    }

    fun play() {
        MainThreadProvider.post { playPlayer() }
    }

    /**
     * The fraction multiplies the duration directly: 0.25 of a 200,000 ms video seeks to 50,000
     * ms.
     */
    fun seekToFraction(fraction: Float) {
        val position = (fraction * player.duration).toLong()
        player.seekTo(position)
    }

    /**
     * Does nothing without an AudioManager or a request built earlier.
     */
    fun abandonFocus(audioManager: AudioManager?) {
        audioManager?.let {
            focusRequest.let { request ->
                if (request != null) {
                    audioManager.abandonAudioFocusRequest(request)
                }
            }
        }
    }

    fun attachPlayerView(videoParentViewGroup: VideoPlayerViewParent) {
        MainThreadProvider.post { attachView(videoParentViewGroup) }
    }

    /**
     * Every request carries the system user agent, 8 s connect and read timeouts and
     * cross-protocol redirects. It also carries an optional cookie header and a bearer token read
     * from AuthTokenStore when the source is built, so a token change reaches only sources built
     * afterwards.
     */
    fun buildMediaSource(uri: Uri, signedCookieAuth: String?): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(System.getProperty("http.agent"))
            .setConnectTimeoutMs(8000).setReadTimeoutMs(8000).setAllowCrossProtocolRedirects(true)
        val headers = mutableMapOf<String, String>()
        signedCookieAuth?.let { cookie ->
            headers["cookie"] = cookie
        }
        headers["X-Authorization"] = "Bearer ${AuthTokenStore.get().token}"
        dataSourceFactory.setDefaultRequestProperties(headers)
        return HlsMediaSource.Factory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(RetryPolicy())
            .createMediaSource(MediaItem.fromUri(uri))
    }

    // Playing while buffering or ready with play-when-ready set
    override fun isPlaying(): Boolean {
            return when (player.playbackState) {
                1 -> false
                2 -> player.playWhenReady
                3 -> player.playWhenReady
                4 -> false
                else -> false
            }
        }

    private fun showLoading() {
        playerView.setState(VideoPlayerView.State.LOADING)
    }

    private fun showError() {
        playerView.setState(VideoPlayerView.State.ERROR)
    }

    private fun showIdle() {
        // An idle player that still holds an error shows the ERROR view instead of IDLE.
        if (player.playerError == null) playerView.setState(VideoPlayerView.State.IDLE)
        else playerView.setState(VideoPlayerView.State.ERROR)
    }

    private fun showPlaying() {
        playerView.setState(VideoPlayerView.State.VIDEO_PLAYING)
    }

    private fun showPaused() {
        playerView.setState(VideoPlayerView.State.VIDEO_PAUSED)
    }

    private fun pausePlayer() {
        player.playWhenReady = false
    }

    private fun handleLoad(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        signedCookieAuth: String?,
        startProgressPercent: Float?
    ) {
        // A new source is prepared when the URL changed, when the player has ended, or when it
        // sits idle at position zero. For example, after releasePlayer stops and seeks to 0, the
        // same URL is prepared again.
        val url = isFreshUrl(videoUrl)
        val state = player.playbackState == 4
        val autoPlay = hasIdleError()
        val prepared = url || state || autoPlay
        // Set before attaching and playing, so isFreshUrl treats this URL as current from now on.
        currentUrl = videoUrl
        attachPlayerView(videoParentViewGroup)
        when {
            prepared -> {
                // prepared is always true in this branch, so the source resets to its start and
                // startProgressPercent is not applied.
                startPlayback(videoUrl, prepared, signedCookieAuth)
            }
            else -> {
                // The source is already prepared: seek by fraction if one is given, then resume.
                startProgressPercent?.let { seekToFraction(it) }
                play()
            }
        }
    }

    private fun isFreshUrl(videoUrl: String): Boolean {
        return currentUrl != videoUrl
    }

    // Idle at position zero: nothing has been prepared yet
    private fun hasIdleError(): Boolean =
        player.contentPosition == 0L &&
                player.playbackState == 1

    private fun playPlayer() {
        player.playWhenReady = true
    }

    /**
     * Clearing playWhenReady, stopping and seeking to 0 leaves the player idle at the start, which
     * hasIdleError then reports.
     */
    private fun stopPlayer() {
        player.playWhenReady = false
        player.stop()
        seekToSeconds(0)
    }

    /**
     * Declared after player, so the player is already built when this initializer assigns it to
     * the inner view.
     */
    private val playerView: PlayerVideoView =
        PlayerVideoView(context).apply {
            getPlayerView().player = this@ExoVideoPlayer.player
        }

    class ProgressRunnable(
        private val owner: ExoVideoPlayer
    ) : Runnable {

        override fun run() {
            // Rounds up to whole seconds: 12,300 ms reports 13.
            val currentSeconds = ceil(owner.player.currentPosition / 1000.0f)
            owner.listener?.onProgress(currentSeconds)
        }

    }

    companion object {
        const val INITIAL_DELAY_TASK = 0L
        const val TIME_INTERVAL_TASK = 500L
    }
}
