/*
 * Opens three screens one after another and checks that the analytics object recorded a
 * screen_view for each, named by the page that activity reports, in the order the screens were
 * opened. Services are made unbindable first, and the event list is cleared so only these screens'
 * events are counted.
 */
package com.fennenex.player.letras.backend.analytics

import android.os.Looper
import com.fennenex.player.letras.activities.AboutActivity
import com.fennenex.player.letras.activities.ContactActivity
import com.fennenex.player.letras.activities.ThemeSelectionActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PageViewTrackingTest {

    @Test
    fun openingThreeScreensRecordsThreeScreenViewsWithTheirPageNames() {
        PlayerTestSupport.servicesUnbindable()
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.events.clear()

        val screens = listOf(AboutActivity::class.java, ContactActivity::class.java, ThemeSelectionActivity::class.java)
        val pageNames = screens.map { screen ->
            val activity = Robolectric.buildActivity(screen).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Read after setup and 200 ms of looper time, by which point the screen view has been
            // logged.
            activity.getAnalyticsPage()!!.pageName
        }

        // Each screen start records a screen view named after the screen's page, in the order opened.
        val screenViews = analytics.events.filter { it.first == "screen_view" }
            .map { it.second?.getString("screen_name") }
        // distinct collapses repeated events with the same name while keeping the order of first
        // appearance, so that order must match the order the screens were opened.
        assertEquals(pageNames, screenViews.distinct())
    }
}
