/*
 * Opens the in-app browser on an http link. It checks that the WebView loads the https form of the
 * link with JavaScript on, and that a control in its top bar finishes the activity.
 */
package com.fennenex.player.letras.Activities

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LetrasWebBrowserActivityTest {

    @Test
    fun opensTheLinkOverHttpsAndClosesFromItsBar() {
        // Called before the activity is built, so the screen opens without binding the player
        // services.
        PlayerTestSupport.servicesUnbindable()
        val intent = Intent(RuntimeEnvironment.getApplication(), LetrasWebBrowserActivity::class.java)
            .setData(Uri.parse("http://www.lyrics-site.example/news/?id=7"))
        val activity = Robolectric.buildActivity(LetrasWebBrowserActivity::class.java, intent).setup().get()

        // lastLoadedUrl is the URL given to the WebView. Only the scheme differs from the intent's
        // data.
        assertEquals("https://www.lyrics-site.example/news/?id=7", shadowOf(activity.getWebView()).lastLoadedUrl)
        assertTrue(activity.getWebView().settings.javaScriptEnabled)

        (activity.getBackButton().parent as android.view.ViewGroup).getChildAt(3).performClick()
        // The click above goes to the fourth child (index 3) of the row that holds the back
        // button. That child is the control expected to close the screen.
        assertTrue(activity.isFinishing)
    }
}
