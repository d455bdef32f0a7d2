/*
 * Delivers Firebase Messaging intents straight to FcmMessageReceiver as a Robolectric service
 * started once. The tests then poll the settings data store, the notification manager's shadow, or
 * a registered listener for the result. Because the receiver's work finishes asynchronously,
 * waitFor sleeps in 20 ms steps for up to 60 s without driving the main looper, and the assert
 * after it reports any timeout. The background tests move the ProcessLifecycleOwner to stopped and
 * restore it if they found it started. That lets them run after tests that left the process in
 * front.
 */
package com.fennenex.player.letras.pushnotification.presenter

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.splashactivity.presenter.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.talmeto.teachers.subscription.AccountsStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FcmPreferenceKeys
import unnamed.PushNotification
import unnamed.getDataSnapshot

@RunWith(RobolectricTestRunner::class)
class FcmMessageReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val accounts = AccountsStandIn()

    /**
     * This loop never fails by itself: when the deadline passes it just returns, and the assert
     * after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /**
     * startCommand(0, 1) calls onStartCommand with no flags and start id 1, which hands the intent
     * to the messaging service's handling.
     */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(FcmMessageReceiver::class.java, intent).create().startCommand(0, 1)

    @Test
    fun newTokenIsStoredForTheServerAndOneAbTopicSubscribed() {
        FirebaseApp.initializeApp(app)
        val messaging = FirebaseMessaging.getInstance()
        // The token task's result is read at once, and the same token is then delivered as the new
        // one.
        val token = messaging.token.result

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token))
        // The lambda rereads the store each time. Its default is an empty string, so an unset key
        // never equals the token.
        val stored = { runBlocking { with(Settings) { app.settingsDataStore }.getDataSnapshot(FcmPreferenceKeys.tokenKey(), "") } }
        waitFor { stored() == token }

        assertEquals(token, stored())
        // Exactly one subscribed topic may start with the AndroidTeste prefix.
        assertEquals(1, messaging.topics.count { it.startsWith("AndroidTeste") })
    }

    @Test
    fun aSignedInDevicesNewTokenIsRegisteredWithTheAccountServer() {
        accounts.signInExampleAccount()
        FirebaseApp.initializeApp(app)
        val token = FirebaseMessaging.getInstance().token.result

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token))
        // The default is -1, so a missing status is never mistaken for 12, the value the test
        // waits for.
        val status = { runBlocking { with(Settings) { app.settingsDataStore }.getDataSnapshot(FcmPreferenceKeys.registrationStatusKey(), -1) } }
        waitFor { status() == 12 }

        assertEquals(12, status())
    }

    @Test
    fun backgroundMessageReachesTheListenerAndBecomesANotificationUnlessSuggestionsAreOff() {
        var received: PushNotification? = null
        FcmMessageReceiver.setListener(object : FcmMessageReceiver.MessageListener {
            override fun onMessage(pushNotification: PushNotification) { received = pushNotification }
        })
        // The gcm.n keys form the notification part of the message, while title and url travel as
        // data.
        val message = Intent(FirebaseMessagingService.ACTION_RECEIVE)
            .putExtra("gcm.n.title", "New lyrics").putExtra("gcm.n.body", "Open them")
            .putExtra("title", "New lyrics").putExtra("url", "https://www.lyrics-site.example/top")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The app is in the background (an earlier test may have left the process in front).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = process.currentState
        // The ON_STOP event moves the process lifecycle below STARTED, and the code that handles
        // the message reads that state to treat the app as in the background.
        if (before.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        runBlocking { Settings.setValue(app, Settings.OnOffSetting.SUGGESTION_NOTIFICATION, false) }
        deliver(message)
        // Nothing is expected to arrive with suggestions off, so the test sleeps a fixed 500 ms
        // and then checks that nothing did.
        Thread.sleep(500)
        assertEquals(null, received)
        assertEquals(0, notifications.size())

        runBlocking { Settings.setValue(app, Settings.OnOffSetting.SUGGESTION_NOTIFICATION, true) }
        deliver(message)
        waitFor { notifications.size() == 1 }
        assertEquals("https://www.lyrics-site.example/top", received?.url)
        assertTrue(notifications.size() == 1)
        // Puts the process back to started if that is how the test found it.
        if (before.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @Test
    fun tappingABackgroundPushOpensTheLauncherWhichRoutesToItsPage() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val before = process.currentState
        if (before.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        runBlocking { Settings.setValue(app, Settings.OnOffSetting.SUGGESTION_NOTIFICATION, true) }

        deliver(Intent(FirebaseMessagingService.ACTION_RECEIVE)
            .putExtra("gcm.n.title", "New artist page").putExtra("title", "New artist page")
            .putExtra("appindexing", "https://www.lyricsportal.example/the-harbour-lights/"))
        waitFor { notifications.size() == 1 }
        if (before.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        // The notification's content intent is a PendingIntent, and its shadow exposes the Intent
        // it would launch.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        // The intent is resolved through the package manager. If that finds nothing, the intent's
        // explicit component is used.
        val launched = app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name ?: tap.component?.className
        assertEquals(SplashActivity::class.java.name, launched)
        // The intent is given SplashActivity as its class so the activity is built with the tap's
        // extras.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap.setClassName(app, SplashActivity::class.java.name)).setup().get()
        var opened: Intent? = null
        val deadline = System.currentTimeMillis() + 60_000
        // Each pass runs the main looper and then checks whether the splash screen has started its
        // next activity, for up to 60 s.
        while (opened == null && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            opened = shadowOf(splash).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(ArtistActivity::class.java.name, opened?.component?.className)
        assertEquals("the-harbour-lights", opened?.getStringExtra("ek_artist_source_id"))
    }
}
