/*
 * Feeds LetrasNotificationListener two ways another app can report a song: an active media session
 * and a posted now-playing notification. Each test waits for the lyrics notification with id 9102
 * to name that song. Setup binds the settings service, turns lyrics notifications on and points
 * remote config at a local lyrics server through a system property; teardown clears the property
 * and refetches remote config.
 */
package com.fennenex.player.letras.Services

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import com.fennenex.player.letras.backend.OtherPlayerNotificationManager
import com.fennenex.player.letras.backend.Settings
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.lyricsapi.LyricsApiServer
import unnamed.RemoteConfig
import unnamed.RemoteConfigHelper

/** The song another app plays in its media session, picked up by the listener, becomes the lyrics notification. */
@RunWith(RobolectricTestRunner::class)
class LetrasNotificationListenerTest {
    /**
     * Read anew each time, since the application may differ between tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // One server for the class, left running: the song searcher reads its base URL once, when it loads.
        private val server by lazy {
            // Served from a data directory, with a fresh temporary directory as its store; port 0
            // takes any free port.
            LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store")).also { it.start(0) }
        }
    }

    @Before
    fun setUp() {
        // A new process's manager: the one an earlier test obtained keeps that test's application.
        OtherPlayerNotificationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        // runBlocking makes setup wait for init to finish, after the property is set.
        runBlocking { RemoteConfigHelper.init(app) }
        val settings = Robolectric.buildService(GlobalSettingsAccessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, GlobalSettingsAccessService::class.java),
            settings.onBind(Intent(app, GlobalSettingsAccessService::class.java))
        )
        Settings.setGlobalBooleanSetting(app, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, true)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.base_letras_api_url")
        // Refetched with the cache ignored after the property is cleared, so remote config is
        // reloaded without it.
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
    }

    @Test
    fun aSongPlayingInAnotherAppsMediaSessionBringsUpItsLyricsNotification() {
        // The session only supplies a token; the shadow controller carries the other app's package
        // name, metadata and playing state.
        val controller = MediaController(app, MediaSession(app, "spotify").sessionToken)
        shadowOf(controller).setPackageName("com.spotify.music")
        shadowOf(controller).setMetadata(MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_TITLE, "Silver Morning")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Harbour Lights").build())
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0L, 1f).build())
        // Registering the controller makes it one of the session manager's active controllers.
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(controller)

        // Called directly, as the system would once the listener is bound.
        Robolectric.buildService(LetrasNotificationListener::class.java).create().get().onListenerConnected()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 60_000
        // Each pass sleeps, then idles the main looper, giving up after 60 s of wall time.
        while (notifications.getNotification(9102) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val notification = notifications.getNotification(9102)
        assertTrue(notification != null)
        // contentText is searched for the title, not compared whole.
        assertTrue(shadowOf(notification).contentText.contains("Silver Morning"))
    }

    @Test
    fun aNowPlayingNotificationWithAStyledTitleBringsUpItsLyricsNotification() {
        // StyleSpan(1) is bold over "Silver"; the expected text is the plain title, so the
        // listener must read the title's characters whatever their styling.
        val title = android.text.SpannableString("Silver Morning").apply { setSpan(android.text.style.StyleSpan(1), 0, 6, 0) }
        val posted = android.app.Notification.Builder(app, "now_playing").setContentTitle(title).build()
        // A notification as posted by another package, with id 1 and no tag, on the now_playing
        // channel.
        val sbn = android.service.notification.StatusBarNotification("com.google.intelligence.sense", "com.google.intelligence.sense",
            1, null, 0, 0, posted, android.os.UserHandle.getUserHandleForUid(0), null, System.currentTimeMillis())

        // Delivered straight to onNotificationPosted with no ranking map.
        Robolectric.buildService(LetrasNotificationListener::class.java).create().get().onNotificationPosted(sbn, null)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 60_000
        while (notifications.getNotification(9102) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val notification = notifications.getNotification(9102)
        assertTrue(notification != null)
        assertTrue(shadowOf(notification).contentText.contains("Silver Morning"))
    }
}
