/*
 * Checks under Robolectric that SubscriptionOrShareAction, run with false as its first argument,
 * starts a chooser. The intent wrapped in that chooser must carry the given address and name the
 * only browser registered with the package manager's shadow.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The lyrics screen's link action: outside the subscription it offers the address to the installed browsers. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionOrShareActionTest {

    @Test
    fun theLinkOpensInTheBrowser() {
        LyricsTestSupport.pointAppAt(LyricsTestSupport.startServer())
        val activity = open(song("rio-azul", "cancao-do-vento"))
        val app = RuntimeEnvironment.getApplication()
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        // The same browser is registered both for a plain https view and for the chooser action.
        // Lookups of either kind then find this one browser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")), browser)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), browser)

        // invoke() runs the action at once, so its started activity is already queued when the
        // next line reads it.
        SubscriptionOrShareAction(false, activity, "https://www.songwords.example/rio-azul/").invoke()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // A chooser carries the intent it offers in EXTRA_INTENT. The address and package are
        // checked on that inner intent, not on the chooser.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.songwords.example/rio-azul/", view.dataString)
        assertEquals("com.example.browser", view.`package`)
    }
}
