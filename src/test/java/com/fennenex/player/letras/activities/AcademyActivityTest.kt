/*
 * Launches the Academy web screen with a page address and a medium extra, then checks that its web
 * view loaded that address with the app's source tag and the given medium appended as query
 * parameters.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AcademyActivityTest {

    @Test
    fun loadsTheGivenPageWithTheCampaignOfWhoOpenedIt() {
        PlayerTestSupport.servicesUnbindable()
        val intent = Intent(RuntimeEnvironment.getApplication(), AcademyActivity::class.java)
            .putExtra("bk_url_extra", "https://www.music-school.example/courses/")
            .putExtra("bk_utm_medium_extra", "more_tab")
        // setup() runs the create, start and resume steps, so the page is requested before the
        // assertion reads it.
        val activity = Robolectric.buildActivity(AcademyActivity::class.java, intent).setup().get()

        // The comparison is an exact string: the page's trailing slash is kept, and utm_source
        // must come before utm_medium.
        assertEquals(
            "https://www.music-school.example/courses/?utm_source=app_android&utm_medium=more_tab",
            shadowOf(activity.webView).lastLoadedUrl
        )
    }
}
