/*
 * With the process lifecycle at least started and a ContributionCenterActivity in front, a message
 * is delivered to FcmMessageReceiver. The banner must appear in the activity's view tree, and
 * clicking its card must start ArtistActivity once. runUntil advances the main looper 20 ms at a
 * time for up to 60 s, so posted and delayed view work runs while it polls.
 */
package com.fennenex.player.letras.pushnotification.presenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.ArtistActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.contributioncenter.presenter.ContributionCenterActivity
import com.google.firebase.messaging.FirebaseMessagingService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PushNotificationView

/** A push message received while the app is in front shows the banner over the screen; its tap opens the page it links. */
@RunWith(RobolectricTestRunner::class)
class ForegroundPushNotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Yields the root and then each child's subtree in turn, giving a depth-first walk of the
     * whole view tree.
     */
    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun aForegroundMessageShowsTheBannerAndItsTapOpensTheLinkedPage() {
        // Suggestion notifications are switched on before the message arrives.
        runBlocking { Settings.setValue(app, Settings.OnOffSetting.SUGGESTION_NOTIFICATION, true) }
        PlayerTestSupport.startPlayer()
        val activity = Robolectric.buildActivity(
            ContributionCenterActivity::class.java,
            ContributionCenterActivity.createIntent(app, app.getString(R.string.app_localized_url) + "/contribuicoes/")
        ).setup().pause().resume().get() // the screen was left and came back
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Raises the process lifecycle to started if it is below that, so the message is handled
        // as a foreground one.
        if (!process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        Robolectric.buildService(FcmMessageReceiver::class.java, Intent(FirebaseMessagingService.ACTION_RECEIVE)
            .putExtra("gcm.n.title", "New artist page").putExtra("title", "New artist page").putExtra("message", "See it now")
            .putExtra("appindexing", "https://www.lyricsportal.example/the-harbour-lights/")).create().startCommand(0, 1)
        // The banner is looked up fresh each time under the activity's decor view. It is null when
        // no PushNotificationView is attached.
        val banner = { views(activity.window.decorView).filterIsInstance<PushNotificationView>().firstOrNull() }
        runUntil { banner() != null }

        banner()!!.findViewById<View>(R.id.notification_card).performClick()
        var opened: Intent? = null
        // Each poll takes the next started activity, and polling stops at the first one found.
        runUntil { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(ArtistActivity::class.java.name, opened?.component?.className)
        assertEquals("the-harbour-lights", opened?.getStringExtra("ek_artist_source_id"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // After 500 ms more of main-looper time, no second start is queued, so the tap opened the
        // page exactly once. The banner has also been removed from the tree.
        assertEquals("the page opens once", null, shadowOf(activity).nextStartedActivity)
        assertEquals(null, banner())
    }
}
