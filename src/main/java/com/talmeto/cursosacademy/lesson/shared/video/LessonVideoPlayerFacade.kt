/*
 * Chooses and owns the concrete BaseVideoPlayer for a lesson by inspecting the video URL, and
 * forwards most calls to whichever player is current. The player view and tag are stored here as
 * well as on the player, so recreatePlayer can hand them to a replacement when switchVideo moves
 * to a URL of another kind. videoType is set as a side effect of createPlayer and is what
 * switchVideo compares against. LiveData returned by the observe methods belongs to the player
 * current at call time, so a later recreation hands out different streams.
 */
package com.talmeto.cursosacademy.lesson.shared.video

import android.content.Context
import androidx.lifecycle.LiveData
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

class LessonVideoPlayerFacade(
    private val youtubeBaseUrl: String,
    private var currentVideo: VideoModel,
    context: Context,
    private val letrasBaseUrl: String
) {
    private var playerView: VideoPlayerViewParent? = null
    var autoResume = false
    private var videoTag: String? = null
    /**
     * Must stay declared before player: its UNKNOWN initialiser runs first, then createPlayer
     * overwrites it. In the reverse order the type would be reset to UNKNOWN.
     */
    var videoType = VideoType.UNKNOWN
    var player: BaseVideoPlayer = createPlayer(currentVideo, context)

    init {
        // 2 - Set the default video
        player.setCurrentVideo(currentVideo)
    }

    fun setVideoTag(value: String?) {
        videoTag = value
        player.setVideoTag(value)
    }

    fun switchVideo(video: VideoModel, context: Context) {
        // A URL of the same kind reuses the current player; otherwise recreatePlayer builds a new
        // one. An unrecognised URL throws from createPlayer after currentVideo has already been
        // reassigned.
        currentVideo = video

        //player will be recreated based on the new video type
        if (detectVideoType(video.videoUrl) != videoType) {
            recreatePlayer(
                video,
                context
            )
        }

        player.setCurrentVideo(video)
    }

    fun recreatePlayer(
        model: VideoModel,
        context: Context
    ) {
        // The new player is built before the old one is released, so if createPlayer throws, the
        // old player stays usable.
        val newPlayer = createPlayer(model, context)
        player.release()
        player = newPlayer
        player.setPlayerView(playerView)
        player.setVideoTag(videoTag)
    }

    fun setPlayerView(value: VideoPlayerViewParent?) {
        playerView = value
        player.setPlayerView(value)
    }

    fun releasePlayer() {
        player.releasePlayer()
    }

    fun isYoutube(): Boolean = videoType == VideoType.YOUTUBE

    fun stop() {
        player.stop()
    }

    fun loadVideoWithPlayer() {
        player.loadVideoWithPlayer()
    }

    fun loadVideoWithDefaults() {
        player.loadVideoWithDefaults()
    }

    fun release() {
        player.release()
    }

    fun pauseIfPlaying() {
        // Pauses only when the player reports ready and remembers that, so resumeIfPaused resumes
        // just once, and only after this method paused it.
        if (player.isReady()) {
            autoResume = true
            player.pause()
        }
    }

    fun resumeIfPaused() {
        if (autoResume) {
            autoResume = false
            player.resume()
        }
    }

    fun seekForward10() {
        player.seekForward10()
    }

    fun seekBack10() {
        player.seekBack10()
    }

    fun observePosition(): LiveData<Long> {
        return player.observePosition()
    }

    fun getCurrentVideo(): VideoModel {
        return currentVideo
    }

    fun observeVideo(): LiveData<VideoModel> {
        return player.observeVideo()
    }

    fun getPlayerState(): VideoPlayerView.State? {
        return getPlayerView()?.currentState
    }

    fun getPlayerView(): VideoPlayerViewParent? {
        return player.getPlayerView()
    }

    fun observeLoading(): LiveData<Boolean> {
        return player.observeLoading()
    }

    fun rewind() {
        player.rewind()
    }

    fun getProgress(): Float {
        return player.getProgress()
    }

    fun getPosition(): Long {
        return player.getPositionSeconds()
    }

    fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    fun observePlaying(): LiveData<Boolean> {
        return player.observePlaying()
    }

    fun observeEnded(): LiveData<Boolean> {
        return player.observeEnded()
    }

    enum class VideoType {
        VIMEO,
        EXOPLAYER,
        YOUTUBE,
        UNKNOWN
    }

    fun seekToMillis(millis: Long) {
        player.seekToMillis(millis)
    }

    fun seekToSeconds(seconds: Long) {
        player.seekToSeconds(seconds)
    }

    fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    fun setPlayerListener(listener: BaseVideoPlayer.VideoPlayerListener) {
        player.setListener(listener)
    }

    fun createPlayer(
        video: VideoModel,
        context: Context
    ): BaseVideoPlayer {
        //1 - Create the player according to the video type
        val videoType = detectVideoType(video.videoUrl)
        // Also records the chosen kind in the videoType field. For UNKNOWN it throws and leaves
        // that field as it was.
        return when (videoType) {
            VideoType.VIMEO -> {
                this.videoType = VideoType.VIMEO
                VimeoVideoPlayer(
                    context,
                    letrasBaseUrl
                )
            }

            VideoType.EXOPLAYER -> {
                this.videoType = VideoType.EXOPLAYER
                ExoVideoPlayer(context)
            }

            VideoType.YOUTUBE -> {
                this.videoType = VideoType.YOUTUBE
                YoutubeVideoPlayer(
                    context,
                    youtubeBaseUrl
                )
            }

            VideoType.UNKNOWN -> {
                throw IllegalArgumentException("")
            }
        }
    }

    fun detectVideoType(videoUrlPath: String?): VideoType {
        // Checks substrings in this order and the first match wins, e.g. a URL containing both
        // "vimeo" and "m3u8" is VIMEO. A null URL or no match gives UNKNOWN.
        return when {
            videoUrlPath.orEmpty().contains("vimeo") -> {
                VideoType.VIMEO
            }

            videoUrlPath.orEmpty().contains("m3u8") -> {
                VideoType.EXOPLAYER
            }

            videoUrlPath.orEmpty().contains("youtube") -> {
                VideoType.YOUTUBE
            }

            else -> {
                VideoType.UNKNOWN
            }
        }
    }

}
