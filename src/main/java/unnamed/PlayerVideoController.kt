package unnamed

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController

/**
 * What the screens tell the YouTube video player beside the playback itself: where its video
 * sits, the screens' lifecycle and the service's availability.
 */
interface PlayerVideoController {
    fun getCurrentPosition(): Long
    fun getProgressPercentage(): Int
    fun getBufferedPercentage(): Int
    fun isLocalPlayback(): Boolean
    fun getCurrentVideoId(): String?
    fun onPlayerServiceDisconnected()
    fun isWaitingForVideo(): Boolean
    fun isVideoAnimating(): Boolean
    fun onStartLyricsActivity()
    fun onStopPlayerActivity(isFinishing: Boolean, wasShowingOverlay: Boolean)
    fun onCurrentSongPrepared(nextCurrentSong: BaseSong, shouldPlay: Boolean)
    fun onPlayerServiceAvailable()
    fun onLyricsActivityServiceAvailable()
    fun onResumeLyricsActivity()
    fun hideVideoContainer()
    fun onViewLayout(targetView: View)
    fun onTouchEvent(event: MotionEvent)
    fun setStaticContainer(container: ViewGroup)
    fun setFullscreenLayout(container: FrameLayout)
    fun onVideoDetached(wasShowingOverlay: Boolean)
    fun onVideoRemoved()
    fun getVideoState(): VideoPlayerController.VideoState
    fun setPlayerVisibility(visibility: Int)
    fun setVideoVisibility(visibility: Int)
    fun releaseVideoPlayer()
    fun onPausePlayerActivity(isFinishing: Boolean, isAlternateTransition: Boolean, wasShowingOverlay: Boolean)
    fun getVideoBounds(): Rect
    fun isActivityStarted(): Boolean
    fun onBuildCheck()
}
