/*
 * Checks that the lyrics screen's overflow menu leads to OtherSongVersionsActivity for a Spotify
 * song, and that this sheet stays open with an empty list. The test starts the lyrics server and
 * builds a LyricsActivity from an InitialConfig carrying the song. It clicks the overflow button
 * and answers the options request with a fixed result code. It then builds the sheet from the
 * intent the lyrics screen starts next.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SpotifyMedia2

/** The lyrics screen's "other versions" pick on a Spotify song, with the Spotify stand-in not installed. */
@RunWith(RobolectricTestRunner::class)
class OtherSongVersionsActivityTest {

    @Test
    fun otherVersionsOpensTheSheetForTheSongWhichListsNoVersionWithoutASpotifyConnection() {
        LyricsTestSupport.pointAppAt(LyricsTestSupport.startServer())
        val song = SpotifyMedia2("spotify:track:1a2b3c").apply {
            setName("Canção do Vento")
            setArtistName("Rio Azul")
            artistSlug = "rio-azul"
            songSlug = "cancao-do-vento"
        }
        // Only the song is given in this config; the other positional arguments are left null or
        // false.
        val config = InitialConfig(null, null, null, false, false, ParcelableSong(song), null, false)
        val app = RuntimeEnvironment.getApplication()
        val lyrics = Robolectric.buildActivity(LyricsActivity::class.java,
            Intent(app, LyricsActivity::class.java).putExtra(LyricsActivity.EXTRA_INITIAL_CONFIG, config)).setup().visible().get()
        // The click is only made once the button exists and is shown.
        runUntil { lyrics.findViewById<View>(R.id.lyrics_overflow_button)?.isShown == true }
        lyrics.findViewById<View>(R.id.lyrics_overflow_button).performClick()
        val optionsRequest = shadowOf(lyrics).nextStartedActivityForResult.intent

        // Delivers result code 108 with no data. The assertions below show that the lyrics screen
        // answers it by starting OtherSongVersionsActivity for the same song.
        shadowOf(lyrics).receiveResult(optionsRequest, 108, null)

        val request = shadowOf(lyrics).nextStartedActivityForResult.intent
        assertEquals(OtherSongVersionsActivity::class.java.name, request.component?.className)
        // The sheet receives the song's source and name as the bk_song_source and bk_song_name
        // extras.
        assertEquals(Media.Source.SPOTIFY, request.getSerializableExtra("bk_song_source"))
        assertEquals("Canção do Vento", request.getStringExtra("bk_song_name"))
        val sheet = Robolectric.buildActivity(OtherSongVersionsActivity::class.java, request).setup().get()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        // The search answers empty (no Spotify connection): the list holds only its closing spacer.
        Thread.sleep(300)
        // A count of 1 means no version rows were bound. Any version found would raise the count
        // above 1, and this wait would not be met.
        runUntil { list.adapter?.itemCount == 1 }
        // An empty answer must not make the sheet close itself.
        assertFalse(sheet.isFinishing)
        assertTrue(LyricsTestSupport.texts(sheet.window.decorView).contains("Other versions"))
    }
}
