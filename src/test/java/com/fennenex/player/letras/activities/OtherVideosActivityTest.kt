/*
 * Checks the other-videos sheet. It must list the videos that the server's YouTube search returns
 * for an artist and video id, and a tapped video must become the sheet's OK result carrying that
 * video's id.
 */
package com.fennenex.player.letras.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.lyricsapi.LyricsApiServer

/** The other-videos sheet lists the song's video and the others the stand-in's YouTube search finds, and hands back the one picked. */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough that the sheet, opened below a screen width's offset, shows every video.
@Config(qualifiers = "w360dp-h2000dp")
class OtherVideosActivityTest {
    private lateinit var server: LyricsApiServer

    /**
     * The YouTube URL property is set before pointAppAt, so it is already in place when that call
     * initialises the remote config.
     */
    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        System.setProperty("remoteconfig.base_youtube_api_url", server.baseUrl())
        // The player is started for this sheet, unlike most catalogue tests, which open their
        // screens without it.
        CatalogueTestSupport.pointAppAt(server, withPlayer = true)
    }

    @After
    fun tearDown() {
        CatalogueTestSupport.stopServer(server)
        // Cleared separately, because stopServer clears only the lyrics API and search URLs.
        System.clearProperty("remoteconfig.base_youtube_api_url")
    }

    /**
     * Unlike CatalogueTestSupport.tap, this search does not skip hidden views.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theSongsVideosAreListedAndThePickedOneHandedBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherVideosActivity::class.java)
            .putExtra("ek_youtube_id", "yt-silver01").putExtra("ek_artist_name", "The Harbour Lights").putExtra("ek_song_name", "")
        val sheet = Robolectric.buildActivity(OtherVideosActivity::class.java, intent).setup().visible().get()

        CatalogueTestSupport.runUntil {
            CatalogueTestSupport.texts(sheet.window.decorView)
                .containsAll(listOf("The Harbour Lights - Silver Morning", "The Harbour Lights - Paper Lanterns"))
        }
        // The text view itself may have no click listener, so the loop walks up to the first
        // parent that has one, as a tap would.
        var cell = find(sheet.window.decorView, "The Harbour Lights - Paper Lanterns")
        while (cell != null && !cell.hasOnClickListeners()) cell = cell.parent as? View
        cell!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        // "yt-lantern2" is the id the server's data gives the "Paper Lanterns" video, and it is
        // handed back as rek_video_id.
        assertEquals("yt-lantern2", shadowOf(sheet).resultIntent.getStringExtra("rek_video_id"))
    }
}
