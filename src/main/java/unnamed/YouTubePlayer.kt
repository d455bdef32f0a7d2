/*
 * Runs a YouTube video inside a web view as a Player, turning page state reports into player
 * states and player commands into web view calls. The web view is created once with a JsBridge
 * bound to this player. Listener callbacks and web view commands are posted to the main looper.
 * Position, duration and load progress are kept in fields that the Player properties turn into
 * milliseconds or percentages, and seekTo and updatePosition share a pending-seek flag.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface
import com.fennenex.player.letras.backend.player.Player
import com.fennenex.player.letras.backend.player.PlayerErrorType
import com.fennenex.player.letras.backend.player.videoplayer.YouTubeVideoView
import coil.ImageLoader

class YouTubePlayer(context: Context, imageLoader: ImageLoader) : Player() {
    interface PlayerListener {
        fun onYoutubeStateChanged(value: IYouTubeWebViewJsInterface.YoutubeState)

        fun onVideoCued(videoId: String, duration: Long)

        fun onPositionChanged(newPosition: Long)
    }

    private val appContext = context.applicationContext
    private val jsInterface: JsBridge = JsBridge(this)
    val videoView = YouTubeVideoView(context, imageLoader).apply {
        tag = TAG
        setJavascriptInterface(jsInterface)
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only position callbacks go through this second main-looper handler, so a seek can clear the
     * queued ones without touching state callbacks.
     */
    private val seekHandler = Handler(Looper.getMainLooper())
    private var stateListener: PlayerListener? = null
    var videoId: String = ""
        private set
    private var loadedFraction: Float = 0F
    private var durationSeconds: Long = 0
    private var lastPosition: Long = 0
    private var isSeekPending: Boolean = false
    private var youtubeState = IYouTubeWebViewJsInterface.YoutubeState.UNSTARTED

    fun updateMediaState(
        youtubeState: IYouTubeWebViewJsInterface.YoutubeState,
    ) {
        updateState(youtubeState)
        // This reads the stored state, which updateState has just set to the argument.
        when (this.youtubeState) {
            IYouTubeWebViewJsInterface.YoutubeState.PLAYING -> {
                markPlaying()
                if (videoId.isNotBlank()) {
                    videoView.playVideo(videoId)
                }
            }

            IYouTubeWebViewJsInterface.YoutubeState.PAUSED -> {
                // isBuffering comes from Player, and while it is true a pause report leaves the
                // player state as it is.
                if (!isBuffering) {
                    markPaused()
                }
            }

            IYouTubeWebViewJsInterface.YoutubeState.BUFFERING -> {
                if (!isBuffering) {
                    markLoading()
                    if (videoId.isNotBlank()) {
                        videoView.previewVideo(videoId)
                    }
                }
            }

            IYouTubeWebViewJsInterface.YoutubeState.CUED -> {
                markCompleted()
                if (videoId.isNotBlank()) {
                    videoView.playVideo(videoId)
                }
            }

            IYouTubeWebViewJsInterface.YoutubeState.ENDED -> {
                markIdle()
            }

            else -> {
                // no-op
            }
        }
    }

    fun loadVideo(
        id: String,
        durationSeconds: Long,
        title: String,
    ) {
        this.durationSeconds = durationSeconds
        mainHandler.post {
            stateListener?.onVideoCued(id, durationSeconds)
        }
    }

    fun attachToContext() {
        videoView.configureWebView(appContext)
    }

    fun setListener(listener: PlayerListener?) {
        stateListener = listener
    }

    fun updateState(value: IYouTubeWebViewJsInterface.YoutubeState) {
        // A repeat of the current state is ignored, so listeners only hear about changes.
        if (value == youtubeState) return
        youtubeState = value
        mainHandler.post {
            stateListener?.onYoutubeStateChanged(value)
        }
    }

    override val duration: Int
        get() = (loadedFraction * 100).toInt()

    override val bufferedPosition: Long
        get() = lastPosition

    override val totalDuration: Long
        get() = durationSeconds * 1000

    override val position: Int
        get() = if (durationSeconds == 0L) {
            0
        } else {
            (lastPosition.toFloat() / totalDuration * 100).roundFloatToInt()
        }

    override val isReady: Boolean = false

    override fun seekBy(skipAmountMs: Long): Boolean {
        val currentPositionMs = bufferedPosition
        val totalDurationMs = totalDuration
        val newPosition = currentPositionMs + skipAmountMs
        var isSeekBy = false

        // The target is clamped between 0 and totalDuration, and true is returned only when no
        // clamping was needed. At 210000 of 215000 ms, a skip of 10000 seeks to 215000 and returns
        // false.
        when {
            newPosition >= totalDurationMs -> seekTo(totalDurationMs)
            newPosition <= 0 -> seekTo(0)
            else -> {
                seekTo(newPosition)
                isSeekBy = true
            }
        }
        return isSeekBy
    }

    override fun handleError(errorType: PlayerErrorType) {
        // no-op
    }

    override fun pause() {
        mainHandler.post {
            videoView.pauseVideo()
        }
    }

    override fun resume() {
        mainHandler.post {
            videoView.playVideo()
        }
    }

    override fun setVolume(level: Double) {
        // level is treated as a fraction of the total length and passed to seekTo, so 0.5 of
        // 215000 ms seeks to 107500.
        val seekTime = (level * totalDuration).roundDoubleToLong()
        seekTo(seekTime)
    }

    override fun seekTo(position: Long) {
        // The stored position and the listener are updated before the web view moves. The web view
        // receives seconds, so 107500 becomes 107.5.
        updatePosition(position, true)
        mainHandler.post {
            videoView.withWebView { it?.seekTo(position / 1000f) }
        }
    }

    override fun stop() {
        mainHandler.post {
            videoView.pauseVideo()
        }
        // After the pause is posted, this seeks back to position 0.
        setVolume(0.0)
    }

    fun cueVideo(id: String, playVideoEnabled: Boolean) {
        // An empty id leaves the current video and videoId unchanged.
        if (id.isEmpty()) return
        videoId = id
        videoView.loadVideo(id, playVideoEnabled)
    }

    @Synchronized
    fun updatePosition(newPosition: Long, isSeek: Boolean) {
        // The first non-seek report after a seek is discarded and clears the flag, so the position
        // stays at the seek target until a later report arrives.
        if (!isSeek && isSeekPending) {
            isSeekPending = false
            return
        }

        if (isSeek) {
            // A seek drops any position callbacks still queued, so listeners see the seek target
            // instead of older positions.
            seekHandler.removeCallbacksAndMessages(null)
            isSeekPending = true
        }

        lastPosition = newPosition
        seekHandler.post {
            stateListener?.onPositionChanged(newPosition)
        }
    }

    fun setLoadedFraction(fraction: Float) {
        loadedFraction = fraction
    }

    fun onError(errorType: PlayerErrorType) {
        // no-op
    }

    fun reloadVideo() {
        videoView.loadVideo(videoId, false)
    }

    companion object {
        private val TAG: String = YouTubePlayer::class.java.simpleName
    }
}
