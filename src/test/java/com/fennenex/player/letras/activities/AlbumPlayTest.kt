/*
 * Starts a catalogue server and points the app at it with the player running, then opens an album
 * and taps the Paper Lanterns row. It waits for the player's song-change callback, then checks
 * that LyricsActivity was started. Finally it builds that activity from the started intent and
 * waits for the song name and a lyric line to show.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.player.PlayerFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer

/** A song tapped on an album page plays, with its lyrics screen opened on it. */
@RunWith(RobolectricTestRunner::class)
class AlbumPlayTest {
    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        // The app is pointed at this server inside the test, where the player is needed as well.
        server = CatalogueTestSupport.startServer()
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null. A
     * ViewGroup is never matched itself; firstNotNullOfOrNull stops at the first hit.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aTappedAlbumSongPlays() {
        // The facade is used here only when withPlayer is true, hence the !!.
        val facade = CatalogueTestSupport.pointAppAt(server, withPlayer = true)!!
        val intent = Intent(app, AlbumActivity::class.java)
            .putExtra("ek_album_source", Media.Source.LETRAS).putExtra("ek_album_source_id", "the-harbour-lights/tides")
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil { find(album.window.decorView, "Paper Lanterns") != null }

        var row = find(album.window.decorView, "Paper Lanterns")
        // Climbs from the text up through its parents to the first view with a click listener. If
        // a parent is not a View, row becomes null and the !! below throws.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        // The player's song change reaches the main thread's listeners before the lyrics screen comes up, as the system has it.
        var changedTo: String? = null
        // Registered before the click so the song change cannot be missed; it records the new
        // song's name.
        facade.addListener(object : PlayerFacade.PlayerListenerAdapter() {
            override fun onSongChanged(oldSong: Song?, newSong: Song, autoPlay: Boolean) { changedTo = newSong.getName() }
        })
        row!!.performClick()

        // The started activity is read only after the player has switched songs.
        CatalogueTestSupport.runUntil { changedTo == "Paper Lanterns" }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LyricsActivity::class.java.name, opened?.component?.className)
        // The first song opened shows on the lyrics screen, which comes up after the player took it.
        val lyrics = Robolectric.buildActivity(LyricsActivity::class.java, opened).setup().visible().get()
        // containsAll requires both the title and the first lyric line to show.
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(lyrics.window.decorView).containsAll(listOf("Paper Lanterns", "Paper lanterns in the alley")) }
    }
}
