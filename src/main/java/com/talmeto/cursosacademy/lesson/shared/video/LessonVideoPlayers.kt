package com.talmeto.cursosacademy.lesson.shared.video

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoPlayerView
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.cursosacademy.lesson.shared.video.service.PlayerService

/**
 * A lesson page's player for [video] in its [view], whose controls drive the player and whose clock follows its
 * position while [owner] lives: the course lesson's and the song lesson's. It is the background playback service's
 * (through its LocalBinder), which posts the video's media notification while it plays (its tap brings the app back)
 * and acts on the notification's actions; the page holds the service while [owner] lives. [onPlayer] gets the player,
 * started, once bound (none for a video address of no kind the players know). [onEnded] runs at the video's end;
 * [listener] gets its play, progress and pause (the player reports its position, the clock's too, only to a listener).
 */
fun playLessonVideo(
    video: VideoModel,
    view: LessonVideoPlayerView,
    owner: LifecycleOwner,
    listener: BaseVideoPlayer.VideoPlayerListener,
    onEnded: () -> Unit,
    onPlayer: (LessonVideoPlayerFacade) -> Unit
) {
    view.totalTimeInSeconds = video.videoDurationInSeconds.toLong()
    val context = view.context
    val contentIntent = PendingIntent.getActivity(context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            (binder as? PlayerService.LocalBinder)?.getPlayer()?.apply {
                setPlayerView(view.getVideoViewParent())
                loadVideoWithPlayer()
                view.setVideoPlayerViewListener(LessonVideoControls(view, this))
                observeEnded().observe(owner) { ended -> if (ended == true) onEnded() }
                observePosition().observe(owner) { millis -> view.elapsedTimeInSeconds = millis / 1000 }
                setPlayerListener(listener)
                onPlayer(this)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }
    context.bindService(PlayerService.createIntent(context, video, contentIntent), connection, Context.BIND_AUTO_CREATE)
    // A notification's action starts the service: stopped too, it ends with the page, which released its player (a
    // service left running would hand that player to the next page's bind, for which onBind isn't called again).
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            context.unbindService(connection)
            context.stopService(Intent(context, PlayerService::class.java))
        }
    })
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
    override fun onSpeedSelected(multiplierSpeed: Float) = player.setSpeed(multiplierSpeed)
    override fun onControlsVisibilityChanged(visible: Boolean) {}
    override fun onControlsHidden() {}
    override fun onCaptions() {}
    override fun onFullscreen() {}
}
