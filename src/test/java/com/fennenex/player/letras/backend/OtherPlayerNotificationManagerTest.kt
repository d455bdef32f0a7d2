/*
 * Drives another player's metadata broadcast through the app's explicitly registered receivers and
 * checks that the lyrics notification with id 9102 is posted on the "other_players" channel. Setup
 * resets the manager's singleton and points the remote config's lyrics API URL at a local stub
 * server. It also binds the settings service through Robolectric, turns lyrics notifications on
 * and moves the clock forward two minutes. Each test registers the receivers, sends the broadcast,
 * then polls the shadow notification manager while idling the main looper, because the lookup and
 * posting finish asynchronously. The second test rewinds stored ":time" entries so the same song
 * is treated as handled long ago.
 */
package com.fennenex.player.letras.backend

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.Services.GlobalSettingsAccessService
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubs.lyricsapi.TestPort
import unnamed.ExplicitBroadcastReceiverController
import unnamed.ProcessPreferences
import unnamed.ProcessUtils
import unnamed.RemoteConfig
import unnamed.RemoteConfigHelper

/** Another player's metadata broadcast, through the receivers the app registers, to the lyrics notification. */
@RunWith(RobolectricTestRunner::class)
class OtherPlayerNotificationManagerTest {
    /**
     * A getter, not a stored value, so each access asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // One server for the class, left running: the song searcher reads its base URL once, when it loads.
        private val server by lazy {
            // Created on first access, from setUp, with a fresh temporary directory as its store;
            // TestPort.start registers it before its URL is read.
            LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store")).also { TestPort.start(it) }
        }
    }

    @Before
    fun setUp() {
        // A new process's manager: the one an earlier test obtained keeps that test's application.
        OtherPlayerNotificationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Must be set before RemoteConfigHelper.init so the config it loads carries the stub
        // server's URL.
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        runBlocking { RemoteConfigHelper.init(app) }
        // A service instance created by Robolectric; its binder is registered below so bindService
        // calls for GlobalSettingsAccessService connect to it.
        val service = Robolectric.buildService(GlobalSettingsAccessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, GlobalSettingsAccessService::class.java),
            service.onBind(Intent(app, GlobalSettingsAccessService::class.java))
        )
        // Turned on so the tests exercise the path where lyrics notifications are enabled.
        Settings.setGlobalBooleanSetting(app, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, true)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
    }

    @After
    fun tearDown() {
        // Clearing the override and refetching with ignoreCache lets later tests read the default
        // config again.
        System.clearProperty("remoteconfig.base_letras_api_url")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
    }

    @Test
    fun aSpotifyBroadcastOfAKnownSongBringsUpItsLyricsNotification() {
        // Receivers are registered inside each test, before its broadcast is sent.
        ExplicitBroadcastReceiverController().register(app)
        app.sendBroadcast(Intent("com.spotify.music.metadatachanged")
            .putExtra("artist", "The Harbour Lights").putExtra("track", "Silver Morning"))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Waits up to one minute of wall-clock time: each pass sleeps 20 ms so background work can
        // progress, then runs the queued main-looper tasks.
        val deadline = System.currentTimeMillis() + 60_000
        while (notifications.getNotification(9102) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val notification = notifications.getNotification(9102)
        assertTrue(notification != null)
        // The notification must use the channel set aside for other players' songs.
        assertEquals("other_players", notification.channelId)
        // The content text must carry the track name sent in the broadcast's "track" extra.
        assertTrue(shadowOf(notification).contentText.contains("Silver Morning"))
    }

    @Test
    fun theSameSongReportedAgainAfterItsNotificationTimedOutBringsItUpAgain() {
        ExplicitBroadcastReceiverController().register(app)
        val broadcast = Intent("com.spotify.music.metadatachanged")
            .putExtra("artist", "The Harbour Lights").putExtra("track", "Silver Morning")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        // A local helper that shares the polling loop between both broadcasts; it returns quietly
        // on timeout, and the assertions after it catch a missing notification.
        fun waitForTheNotification() {
            val deadline = System.currentTimeMillis() + 60_000
            while (notifications.getNotification(9102) == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        app.sendBroadcast(broadcast)
        waitForTheNotification()
        assertTrue(notifications.getNotification(9102) != null)

        // Eleven minutes on: the notification has timed out, and the song was last handled then.
        manager.cancel(9102)
        // Reads the current process's shared preferences, where keys ending in ":time" hold
        // millisecond timestamps.
        val prefs = ProcessPreferences(app).get(ProcessUtils.currentProcess(app))
        prefs.all.filterKeys { it.endsWith(":time") }.forEach { (key, time) ->
            prefs.edit().putLong(key, (time as Long) - 11 * 60 * 1000).commit()
        }
        // The same intent is sent again; the notification must come back although this song was
        // already handled once.
        app.sendBroadcast(broadcast)
        waitForTheNotification()

        assertTrue(notifications.getNotification(9102) != null)
    }
}
