package com.fennenex.player.letras.lyricsactivity.presenter

import android.content.Intent
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The lyrics screen's link action: outside the subscription it opens its address in the browser. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionOrShareActionTest {

    @Test
    fun theLinkOpensInTheBrowser() {
        LyricsTestSupport.pointAppAt(LyricsTestSupport.startServer())
        val activity = open(song("rio-azul", "cancao-do-vento"))

        SubscriptionOrShareAction(false, activity, "https://www.songwords.example/rio-azul/").invoke()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.songwords.example/rio-azul/", started.dataString)
    }
}
