/*
 * Drives the add-to-playlist flow under Robolectric against a local lyrics API server, which is
 * started before each test and stopped after it. The first test creates a user playlist through
 * PlaylistController and opens the album page. It then passes the song sheet's result and the
 * playlists sheet's result back to the album activity by hand. Last, it polls the repository until
 * the song is stored. The second test opens the playlists sheet directly under the night qualifier
 * and checks its row texts against the list's background colour.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.frontend.bottomactionsheet.DefaultAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.lyricsapi.LyricsApiServer
import unnamed.PlaylistItem
import unnamed.PlaylistRepository

/** A song's action sheet on the album page: "add to a playlist", then a user playlist, stores the song in it. */
@RunWith(RobolectricTestRunner::class)
class AddToPlaylistSheetTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application instead of keeping
     * one captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        // The server has to exist before pointAppAt is given it, and tearDown stops this same
        // instance.
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    @Test
    fun addToAPlaylistPutsTheSongInTheChosenUserPlaylist() {
        var created: Playlist? = null
        // createPlaylist answers through the listener. The error callback does nothing, so a
        // failure shows only as the wait below never seeing a database id.
        PlaylistController(app).createPlaylist("Sea songs", object : PlaylistController.PlaylistListener {
            override fun onPlaylistCreated(playlist: Playlist) { created = playlist }
            override fun onPlaylistCreationError(error: PlaylistController.PlaylistCreationError) {}
        })
        // The wait is for dbId and not just for the callback, because the repository lookup at the
        // end needs the database id.
        CatalogueTestSupport.runUntil { created?.dbId != null }

        val intent = Intent(app, AlbumActivity::class.java)
            .putExtra("ek_album_source", Media.Source.LETRAS).putExtra("ek_album_source_id", "the-harbour-lights/tides")
        // The album's songs come from the server after setup, so the next line waits for them
        // before the sheet is shown.
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil { album.album?.allSongs?.isNotEmpty() == true }
        // first throws if the album has no song of this name, so a change in the server's data
        // fails here and not later.
        album.showSongActionSheet(album.album!!.allSongs.first { it.getName() == "Paper Lanterns" })

        // The song's sheet answers "add to a playlist" ...
        val songSheetIntent = shadowOf(album).nextStartedActivityForResult
        val songSheet = Robolectric.buildActivity(SongBottomActionSheetActivity::class.java, songSheetIntent.intent).setup().get()
        songSheet.onDefaultActionSelected(DefaultAction.ADD_TO_A_PLAYLIST)
        // receiveResult takes the same intent that was started, so the album page can match the
        // result to its request.
        shadowOf(album).receiveResult(songSheetIntent.intent, shadowOf(songSheet).resultCode, shadowOf(songSheet).resultIntent)

        // ... and the album page opens the playlists sheet, where the user playlist is picked.
        val playlistSheetIntent = shadowOf(album).nextStartedActivityForResult
        val playlistSheet = Robolectric.buildActivity(AddSongsToAPlaylistBottomSheetActivity::class.java, playlistSheetIntent.intent).setup().get()
        var offered: List<PlaylistItem>? = null
        // loadPlaylists answers through the lambda, so offered stays null until the playlists have
        // loaded.
        playlistSheet.loadPlaylists { offered = it }
        CatalogueTestSupport.runUntil { offered != null }
        playlistSheet.onPlaylistSelected(offered!!.first { it.title == "Sea songs" })
        shadowOf(album).receiveResult(playlistSheetIntent.intent, shadowOf(playlistSheet).resultCode, shadowOf(playlistSheet).resultIntent)

        var stored: Playlist? = null
        CatalogueTestSupport.runUntil {
            // stored is reset on each pass so the inner wait sees this query's answer and not the
            // previous pass's playlist. The outer wait repeats the load until the song list is
            // non-empty, because the add may land after the result is delivered.
            stored = null
            // Any result that is not a Success maps to null, so the inner wait keeps waiting.
            PlaylistRepository.loadPlaylist(created!!.dbId!!).executeAsync { stored = (it as? AsyncQuery.Result.Success)?.value }
            CatalogueTestSupport.runUntil { stored != null }
            stored!!.songs.isNotEmpty()
        }
        // The list must hold exactly one entry, so adding the song twice would also fail here.
        assertEquals(listOf("Paper Lanterns"), stored!!.songs.map { it.getName() })
    }

    /** Under Dark the sheet stays white: "Create playlist", each playlist's name and its song count read on it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night") // a phone's screen, so the sheet shows the rows
    fun theSheetsRowsReadOnItsWhiteUnderDark() {
        var created: Playlist? = null
        PlaylistController(app).createPlaylist("Night songs", object : PlaylistController.PlaylistListener {
            override fun onPlaylistCreated(playlist: Playlist) { created = playlist }
            override fun onPlaylistCreationError(error: PlaylistController.PlaylistCreationError) {}
        })
        CatalogueTestSupport.runUntil { created?.dbId != null }
        // Opens the playlists sheet straight from its own intent factory, without going through
        // the album page.
        val intent = AddSongsToAPlaylistBottomSheetActivity.createSongsIntent(app, AddSongsToAPlaylistBottomSheetActivity.SongSource(Media.Source.LETRAS, "1"))
        val list = Robolectric.buildActivity(AddSongsToAPlaylistBottomSheetActivity::class.java, intent).setup().visible().get().findViewById<ViewGroup>(R.id.recycler_view)
        // Collects every TextView depth-first. A view that is neither a TextView nor a ViewGroup
        // adds nothing.
        fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        // Playlists load asynchronously, so this waits until the created playlist's row is bound.
        CatalogueTestSupport.runUntil { texts(list).any { it.text.toString() == "Night songs" } }
        // Blank TextViews are dropped so they are not held to the contrast check.
        val rows = texts(list).filter { it.text.isNotEmpty() }

        // The new playlist reads "0 songs" because nothing has been added to it.
        assertTrue(rows.map { it.text.toString() }.containsAll(listOf("Create playlist", "Night songs", "0 songs")))
        // 4.5 is the WCAG AA minimum contrast for normal text; black on white, for example, gives
        // 21. The cast assumes the list's background is a plain ColorDrawable.
        assertTrue(rows.all { ColorUtils.calculateContrast(it.currentTextColor, (list.background as ColorDrawable).color) >= 4.5 })
    }
}
