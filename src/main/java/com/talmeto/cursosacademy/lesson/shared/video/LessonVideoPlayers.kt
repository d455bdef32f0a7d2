package com.talmeto.cursosacademy.lesson.shared.video

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridge
import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoPlayerView
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import unnamed.AppConfig

/**
 * A lesson page's player for [video], shown in [view] and started, made as the background
 * playback service makes its own; null for a video address of no kind the players know (the
 * facade throws for it), which shows no player.
 */
fun playLessonVideo(video: VideoModel, context: Context, view: VideoPlayerViewParent?): LessonVideoPlayerFacade? =
    try {
        LessonVideoPlayerFacade(CoursesContainerAppBridge.getOrCreate().userKey, video, context, AppConfig.getInstance().getBaseUrl()).apply {
            setPlayerView(view)
            loadVideoWithPlayer()
        }
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * [playLessonVideo] in a lesson page's [view], whose controls drive the player and whose clock follows its position
 * while [owner] lives: the course lesson's and the song lesson's. [onEnded] runs at the video's end; [listener] gets
 * its play, progress and pause (the player reports its position, the clock's too, only to a listener).
 */
fun playLessonVideo(
    video: VideoModel,
    view: LessonVideoPlayerView,
    owner: LifecycleOwner,
    listener: BaseVideoPlayer.VideoPlayerListener,
    onEnded: () -> Unit
): LessonVideoPlayerFacade? {
    view.totalTimeInSeconds = video.videoDurationInSeconds.toLong()
    return playLessonVideo(video, view.context, view.getVideoViewParent())?.apply {
        view.setVideoPlayerViewListener(LessonVideoControls(view, this))
        observeEnded().observe(owner) { ended -> if (ended == true) onEnded() }
        observePosition().observe(owner) { millis -> view.elapsedTimeInSeconds = millis / 1000 }
        setPlayerListener(listener)
    }
}

/** A lesson video's controls (LessonVideoPlayerView) on its player. */
private class LessonVideoControls(
    private val view: LessonVideoPlayerView,
    private val player: LessonVideoPlayerFacade
) : LessonVideoPlayerView.PlayerListener {
    // Play and pause go through the player's toggle, as the playback service's session does; after the end it plays
    // the video again.
    override fun onPlayPause() = player.loadVideoWithPlayer()
    override fun onControlsClicked() = player.loadVideoWithPlayer()
    override fun onFastForward() = player.seekForward10()
    // From the position the player last reported: the YouTube player's seekTo goes to a time, not back by one.
    override fun onRewind() = player.seekToMillis(maxOf(player.getPosition() - 10, 0) * 1000)
    override fun onSeekStop(timeSeconds: Long) = player.seekToMillis(timeSeconds * 1000)
    override fun onSeekProgress(progress: Float) {
        view.elapsedTimeInSeconds = (view.totalTimeInSeconds * progress).toLong()
    }
    // The facade's setVolume sets the playback speed.
    override fun onSpeedSelected(multiplierSpeed: Float) = player.setVolume(multiplierSpeed)
    override fun onControlsVisibilityChanged(visible: Boolean) {}
    override fun onControlsHidden() {}
    override fun onCaptions() {}
    override fun onFullscreen() {}
}
