package unnamed

import android.util.Log
import android.webkit.JavascriptInterface
import com.fennenex.player.letras.backend.player.PlayerErrorType
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface

/**
 * The YouTube page's calls into the app ("JSInterface") for the player's video: state, position,
 * buffer, duration and errors reach the [VideoPlayerController].
 */
class VideoJsInterface(private val controller: VideoPlayerController) : IYouTubeWebViewJsInterface {

    @JavascriptInterface
    override fun print(message: String) {
        Log.d(TAG, message)
    }

    @JavascriptInterface
    override fun onPlayerReady() {
        controller.markPrepared()
    }

    @JavascriptInterface
    override fun onPlayerStateChanged(state: Int) {
        controller.updatePlayerCurrentState(IYouTubeWebViewJsInterface.YoutubeState.getFromEventValue(state))
    }

    @JavascriptInterface
    override fun onCurrentTimeChanged(time: Float) {
        // The page reports seconds; the player keeps milliseconds.
        controller.setCurrentPosition((time * 1000).toLong())
    }

    @JavascriptInterface
    override fun onLoadedBufferFraction(fraction: Float) {
        controller.setPlaybackProgress(fraction)
    }

    @JavascriptInterface
    override fun onPlayerError(errorCode: Int) {
        // The iframe API's codes: 2 bad id, 100 not found, 101/150 not embeddable.
        controller.updatePlayerError(
            when (errorCode) {
                2, 100 -> PlayerErrorType.WRONG_ID
                101, 150 -> PlayerErrorType.SONG_NOT_PLAYABLE
                else -> PlayerErrorType.UNKNOWN
            }
        )
    }

    @JavascriptInterface
    override fun onLoadVideo(url: String, duration: Long, autoplay: String) {
        // Seconds, as the position; the controller keeps milliseconds.
        controller.setVideoDuration(controller.getCurrentVideoId(), duration * 1000)
    }

    @JavascriptInterface
    override fun requestWebViewContentReload() {
        controller.resetVideoStateAndLoad()
    }

    companion object {
        private const val TAG = "VideoJsInterface"
    }
}
