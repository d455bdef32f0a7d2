/*
 * Checks that creating an album tab and raising a ScreenViewEvent with its page name leave
 * page_view and screen_view as the two newest analytics events, each carrying the page name as
 * screen_name. The analytics context holder is set first and cleared in finally, so later tests
 * start without it.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsPageTest {

    @Test
    fun pageViewAndScreenViewReachAnalyticsWithThePageName() {
        val app = RuntimeEnvironment.getApplication()
        val analytics = FirebaseAnalytics.getInstance(app)
        AnalyticsContextProvider.context = app
        try {
            val page = AlbumTab()
            ScreenViewEvent(page.pageName)
        } finally {
            AnalyticsContextProvider.context = null
        }

        // takeLast(2) depends on these two being the newest events; each entry pairs an event name
        // with a parameter bundle that may be null, hence the safe calls.
        val (pageView, screenView) = analytics.events.takeLast(2)
        assertEquals("page_view", pageView.first)
        assertEquals("Album", pageView.second?.getString("screen_name"))
        assertEquals("screen_view", screenView.first)
        assertEquals("Album", screenView.second?.getString("screen_name"))
    }
}
