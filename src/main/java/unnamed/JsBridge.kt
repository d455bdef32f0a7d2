package unnamed

import android.util.Log
import android.webkit.JavascriptInterface
import com.fennenex.player.letras.backend.player.PlayerErrorType
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface

/**
 * The YouTube page's calls into the app ("JSInterface"), handed to the [YouTubePlayer] that owns
 * the page: state, position, buffer and errors.
 */
class JsBridge(private val player: YouTubePlayer) : IYouTubeWebViewJsInterface {

    @JavascriptInterface
    override fun print(message: String) {
        Log.d(TAG, message)
    }

    @JavascriptInterface
    override fun onPlayerReady() {
        player.markPrepared()
    }

    @JavascriptInterface
    override fun onPlayerStateChanged(state: Int) {
        player.updateMediaState(IYouTubeWebViewJsInterface.YoutubeState.getFromEventValue(state))
    }

    @JavascriptInterface
    override fun onCurrentTimeChanged(time: Float) {
        // The page reports seconds; the player keeps milliseconds.
        player.updatePosition((time * 1000).toLong(), false)
    }

    @JavascriptInterface
    override fun onLoadedBufferFraction(fraction: Float) {
        player.setLoadedFraction(fraction)
    }

    @JavascriptInterface
    override fun onPlayerError(errorCode: Int) {
        // The iframe API's codes: 2 bad id, 100 not found, 101/150 not embeddable.
        player.onError(
            when (errorCode) {
                2, 100 -> PlayerErrorType.WRONG_ID
                101, 150 -> PlayerErrorType.SONG_NOT_PLAYABLE
                else -> PlayerErrorType.UNKNOWN
            }
        )
    }

    @JavascriptInterface
    override fun onLoadVideo(url: String, duration: Long, autoplay: String) {
        player.loadVideo(player.videoId, duration, url)
    }

    @JavascriptInterface
    override fun requestWebViewContentReload() {
        player.reloadVideo()
    }

    companion object {
        private const val TAG = "JsBridge"
    }
}
