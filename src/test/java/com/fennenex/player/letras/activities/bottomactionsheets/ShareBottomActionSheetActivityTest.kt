/*
 * Three Robolectric tests on bottom action sheets built straight from intents, each starting with
 * player services made unbindable. The share test checks the loading overlay, the row count and
 * the tag visibility, then taps a destination and expects the overlay. The other two run under the
 * night qualifier and compare header text colours with the list or header background against a 4.5
 * contrast ratio. The last one also switches to notnight partway through and checks the artist
 * sheet again.
 */
package com.fennenex.player.letras.activities.bottomactionsheets

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.SpotifyMedia2

/**
 * A song's Share sheet shows its destinations at once, with no loading veil and no empty tag; the veil comes only while a share loads.
 * A song's action sheet stays white under Dark, and its header's artist line reads on it; so do a folder sheet's name and count, an album sheet's name and artists and an artist sheet's name.
 */
@RunWith(RobolectricTestRunner::class)
class ShareBottomActionSheetActivityTest {

    @Test
    fun theShareSheetShowsItsRowsUnveiledUntilAShareLoads() {
        PlayerTestSupport.servicesUnbindable()
        val song = SpotifyMedia2("spotify:track:1a2b3c").apply { setName("Canção do Vento"); setArtistName("Rio Azul") }
        val intent = ShareBottomActionSheetActivity.createSongIntent(RuntimeEnvironment.getApplication(), song)
        // visible() attaches the window, so isShown reflects what the user would see.
        val sheet = Robolectric.buildActivity(ShareBottomActionSheetActivity::class.java, intent).setup().visible().get()
        val overlay = sheet.findViewById<View>(R.id.recycler_view_overlay_container)
        // These are the RecyclerView's laid-out children, so only rows that are bound and on
        // screen are counted, not every adapter item.
        val rows = sheet.findViewById<RecyclerView>(R.id.recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

        assertFalse(overlay.isShown)
        // All five destinations must be laid out at once, with no scrolling.
        assertEquals(5, rows.size)
        // Every row must contain both tag views, and neither may be showing.
        assertTrue(rows.none { it.findViewById<View>(R.id.news_tag).isShown || it.findViewById<View>(R.id.locked_tag).isShown })

        // The tap finds a view by its text in the window.
        CatalogueTestSupport.tap(sheet.window.decorView, "Instagram Stories")
        // The check comes straight after the tap, so the overlay must be shown synchronously.
        assertTrue(overlay.isShown)
    }

    @Test
    @Config(qualifiers = "+night")
    fun aSongSheetsArtistLineReadsOnTheSheetUnderDark() {
        PlayerTestSupport.servicesUnbindable()
        val intent = Intent(RuntimeEnvironment.getApplication(), SongBottomActionSheetActivity::class.java)
            .putExtra("bk_song_source", Media.Source.LOCAL).putExtra("bk_song_source_id", "7")
            .putExtra("bk_song_name", "Test Song").putExtra("bk_song_artist_name", "Test Band")
        val sheet = Robolectric.buildActivity(SongBottomActionSheetActivity::class.java, intent).setup().visible().get()
        // The list's background colour is the reference that the header text is measured against.
        val listColor = (sheet.findViewById<View>(R.id.recycler_view).background as ColorDrawable).color
        val artist = sheet.headerView.findViewById<TextView>(R.id.subtitle_view)

        assertEquals("Test Band", artist.text.toString())
        // The same 4.5 threshold as the other contrast checks, the WCAG AA minimum for normal
        // text.
        assertTrue(ColorUtils.calculateContrast(artist.currentTextColor, listColor) >= 4.5)
    }

    @Test
    @Config(qualifiers = "+night")
    fun aFolderAnAlbumAndAnArtistSheetsHeadersReadOnTheSheetUnderDark() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        // The folder is given the name "tmp" and a count of 0, which is why its subtitle is
        // expected to read "0 songs".
        val folder = Robolectric.buildActivity(FolderBottomActionSheetActivity::class.java, FolderBottomActionSheetActivity.createIntent(app, "tmp", 0)).setup().visible().get()
        val album = Robolectric.buildActivity(AlbumBottomActionSheetActivity::class.java, Intent(app, AlbumBottomActionSheetActivity::class.java)
            .putExtra("bk_album_source", Media.Source.LOCAL).putExtra("bk_album_name", "Test Album").putExtra("bk_album_artists_name", "Test Band")).setup().visible().get()
        // Only the folder sheet's list colour is read, and it is also used for the album's lines,
        // so both sheets must share that background.
        val listColor = (folder.findViewById<View>(R.id.recycler_view).background as ColorDrawable).color
        // The order is folder title, folder subtitle, album title, album subtitle, matching the
        // expected list below.
        val lines = listOf(folder, album).flatMap { sheet -> listOf(R.id.title_view, R.id.subtitle_view).map { sheet.findViewById<TextView>(it) } }

        assertEquals(listOf("tmp", "0 songs", "Test Album", "Test Band"), lines.map { it.text.toString() })
        assertTrue(lines.all { ColorUtils.calculateContrast(it.currentTextColor, listColor) >= 4.5 })
        // The folder's and the album's names stand inset from the sheet's left edge, beside their image, as in the song and playlist sheets.
        val titlesLeft = listOf(folder, album).map { sheet -> IntArray(2).also { sheet.findViewById<View>(R.id.title_view).getLocationInWindow(it) }[0] }
        // 16 dp in pixels. At density 2.0, for example, each title must start at x of 32 or more
        // in the window.
        assertTrue(titlesLeft.all { it >= 16 * app.resources.displayMetrics.density })
        // An artist sheet's header has no panel of its own: its name reads on the sheet's header in both themes.
        fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        fun artistNameReads(): Boolean {
            // The artist sheet is built again on each call, so it picks up whatever qualifiers are
            // current at that moment.
            val artist = Robolectric.buildActivity(ArtistBottomActionSheetActivity::class.java, Intent(app, ArtistBottomActionSheetActivity::class.java)
                .putExtra("bk_artist_source", Media.Source.LOCAL).putExtra("bk_artist_source_id", "3").putExtra("bk_artist_name", "Test Band")
                .putParcelableArrayListExtra("bk_albums", arrayListOf())).setup().visible().get()
            // first throws if no TextView shows the artist's name.
            val name = texts(artist.window.decorView).first { it.text.toString() == "Test Band" }
            // The artist name is measured against header_container's own background, not the
            // list's.
            return ColorUtils.calculateContrast(name.currentTextColor, (artist.findViewById<View>(R.id.header_container).background as ColorDrawable).color) >= 4.5
        }
        assertTrue(artistNameReads())
        // Sheets built after this point use the day configuration. The folder and album sheets
        // built earlier are not rebuilt.
        RuntimeEnvironment.setQualifiers("notnight")
        assertTrue(artistNameReads())
    }
}
