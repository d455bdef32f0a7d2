/*
 * Contract for a video player: LiveData for the playing, loading, error and ended states;
 * playback, speed and seek controls; progress listeners; and loading a URL into a
 * VideoPlayerViewParent.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

interface VideoPlayerController2 {
    fun observePlaying(): LiveData<Boolean>
    fun observeLoading(): LiveData<Boolean>
    fun observeError(): LiveData<Boolean>
    fun observeEnded(): LiveData<Boolean>

    fun isReady(): Boolean
    fun isPlaying(): Boolean

    fun pauseVideo()
    fun resumeVideo()
    fun stop()
    fun restart()
    fun releasePlayer()

    fun setSpeed(speed: Float)

    fun seekTo(timeMs: Long)
    fun setPosition(timeMs: Long)
    fun seekBy(offsetMs: Long)

    /**
     * The start percentage and the signed cookie are optional and default to null.
     */
    fun playVideoInParent(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        startProgressPercent: Float? = null,
        signedCookieAuth: String? = null
    )
    fun togglePlayPause(
        videoUrl: String,
        videoParentViewGroup: VideoPlayerViewParent,
        signedCookieAuth: String? = null
    )
    fun addListener(listener: ProgressCallback)

    fun release()
}
