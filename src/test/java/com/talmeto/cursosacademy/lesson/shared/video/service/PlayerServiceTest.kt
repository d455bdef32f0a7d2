package com.talmeto.cursosacademy.lesson.shared.video.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import androidx.startup.InitializationProvider
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import com.talmeto.videoplayer.vimeo.VimeoPlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.VimeoPlayerManager
import java.io.File
import java.time.Duration

/**
 * Background lesson playback: a Vimeo lesson bound to the service plays (its page reports it through
 * the player's JavaScript bridge), the service goes foreground with the lesson's media notification,
 * and its Forward action reaches the web player as a 10 s step of the playing video, a seek from the
 * session as that point of the video.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    @Test
    fun playingLessonGetsMediaNotificationAndForwardSeeksThePlayer() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        val thumb = File("src/main/res/drawable/ic_play.png").absoluteFile.toURI().toString()
        val video = VideoModel("Lesson 1", "Greetings", "https://vimeo.com/76979871", thumb, null, 120, 120_000)
        val content = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val intent = PlayerService.createIntent(context, video, content)
        val controller = Robolectric.buildService(PlayerService::class.java, intent).create()
        val binder = controller.get().onBind(intent) as PlayerService.LocalBinder
        val facade = binder.getPlayer()!!
        facade.setPlayerView(VideoPlayerViewParent(context))
        facade.loadVideoWithDefaults()
        val manager = facade.player.getPlayer() as VimeoPlayerManager
        val web = manager.javaClass.getDeclaredField("vimeoPlayerWebView").apply { isAccessible = true }.get(manager) as WebView
        val bridge = manager.javaClass.getDeclaredField("vimeoBridge").apply { isAccessible = true }.get(manager) as VimeoPlayerBridge

        shadowOf(Looper.getMainLooper()).idle()
        bridge.onLoadVideo()
        shadowOf(Looper.getMainLooper()).idle()
        bridge.onPlayerStateChanged("playing")
        val service = shadowOf(controller.get())
        val deadline = System.currentTimeMillis() + 60_000
        while (service.lastForegroundNotification == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val notification = service.lastForegroundNotification
        assertNotNull(notification)
        assertEquals("Lesson 1", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(listOf("Rewind", "PlayPause", "Forward"), notification.actions.map { it.title.toString() })

        // The Forward action starts the service with the forward action, which the service hands to its
        // media session; the session calls its callback as the system routes transport controls
        // (Robolectric's media session routes none, so the test makes that one call).
        controller.withIntent(Intent(context, PlayerService::class.java).setAction("com.talmeto.cursosacademy.intent_forward")).startCommand(0, 1)
        val session = PlayerService::class.java.getDeclaredField("transportHandler").apply { isAccessible = true }
        (session.get(controller.get()) as MediaSessionCompat.Callback).onFastForward()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("seekBy(10, true)", shadowOf(web).lastEvaluatedJavascript)

        // A seek on the session's bar comes in milliseconds.
        (session.get(controller.get()) as MediaSessionCompat.Callback).onSeekTo(30_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("seekTo(30.0, true)", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun playPauseOnAPlayingLessonPausesTheWebPlayer() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        val thumb = File("src/main/res/drawable/ic_play.png").absoluteFile.toURI().toString()
        val video = VideoModel("Lesson 1", "Greetings", "https://vimeo.com/76979871", thumb, null, 120, 120_000)
        val intent = PlayerService.createIntent(context, video, PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        val controller = Robolectric.buildService(PlayerService::class.java, intent).create()
        val facade = (controller.get().onBind(intent) as PlayerService.LocalBinder).getPlayer()!!
        facade.setPlayerView(VideoPlayerViewParent(context))
        facade.loadVideoWithDefaults()
        val manager = facade.player.getPlayer() as VimeoPlayerManager
        val web = manager.javaClass.getDeclaredField("vimeoPlayerWebView").apply { isAccessible = true }.get(manager) as WebView
        val bridge = manager.javaClass.getDeclaredField("vimeoBridge").apply { isAccessible = true }.get(manager) as VimeoPlayerBridge
        shadowOf(Looper.getMainLooper()).idle()
        bridge.onLoadVideo()
        shadowOf(Looper.getMainLooper()).idle()
        bridge.onPlayerStateChanged("playing")
        shadowOf(Looper.getMainLooper()).idle()
        // The session's play (a headset's play key) leaves the playing lesson playing.
        val session = PlayerService::class.java.getDeclaredField("transportHandler").apply { isAccessible = true }.get(controller.get()) as MediaSessionCompat.Callback
        val played = shadowOf(web).lastEvaluatedJavascript
        session.onPlay()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(played, shadowOf(web).lastEvaluatedJavascript)

        // The controls' play/pause goes through the player's toggle: on the playing lesson it pauses.
        facade.loadVideoWithPlayer()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pause()", shadowOf(web).lastEvaluatedJavascript)

        // The session's pause (a headset's pause key) leaves the paused lesson paused.
        bridge.onPlayerStateChanged("pause")
        shadowOf(Looper.getMainLooper()).idle()
        session.onPause()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pause()", shadowOf(web).lastEvaluatedJavascript)
    }
}
