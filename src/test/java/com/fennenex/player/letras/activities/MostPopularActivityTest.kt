/*
 * Checks the most-popular page. Its songs, artists and albums tabs must list the server's rankings
 * in order, its album rows must read under the dark theme, an artist row must show its photo, and
 * a row's overflow must open the sheet for that item. rankedRow opens the page at a tab and finds
 * a row by name. overflowSheet taps that row's overflow and builds the sheet from the intent it
 * started. Results from a sheet are fed back to the page by hand. The album Play next test runs
 * the player to check the queue.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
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
import org.robolectric.annotation.GraphicsMode
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.ArtistBottomActionSheetActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.activities.bottomactionsheets.ShareBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import stubs.lyricsapi.LyricsApiServer

/**
 * The most-popular page's tabs list the stand-in's top songs, artists (most heard first) and albums; a song's or
 * an artist's overflow opens its sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MostPopularActivityTest {
    private lateinit var server: LyricsApiServer
    /**
     * Set by rankedRow, so tests can later pass sheet results back to the page that opened the
     * sheet.
     */
    private lateinit var popular: MostPopularActivity

    /**
     * Only the server starts here. Each test calls pointAppAt itself, because some tests need the
     * player running and others do not.
     */
    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /**
     * Keeps only rows whose first text is a rank, and returns the name that follows it. For
     * example, a row showing "2.", "Tides" gives "2", which parses to an int, so "Tides" is kept.
     * Rows with fewer than two texts or no number are dropped.
     */
    private fun rankedNames(list: RecyclerView): List<String> =
        (0 until list.childCount).map { CatalogueTestSupport.texts(list.getChildAt(it)) }
            .filter { it.size >= 2 && it[0].trim().trimEnd('.').toIntOrNull() != null }.map { it[1] }

    @Test
    fun tabsListTheTopSongsAndArtistsInTheirOrder() {
        CatalogueTestSupport.pointAppAt(server)
        // Position 1 is the artists tab, as the assertion on the selected tab below confirms.
        val intent = Intent(RuntimeEnvironment.getApplication(), MostPopularActivity::class.java).putExtra("bk_start_position", 1)
        val activity = Robolectric.buildActivity(MostPopularActivity::class.java, intent).setup().visible().get()
        // Every pager page has a RecyclerView with the same id, so findViewById would find only
        // one. This walks the whole view tree and collects them all.
        fun lists(view: View = activity.window.decorView): List<RecyclerView> = when {
            view is RecyclerView && view.id == R.id.recyclerview -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }

        // The artists list must match this order exactly, most heard first.
        CatalogueTestSupport.runUntil { lists().map { rankedNames(it) }.contains(listOf("Rio Azul", "The Harbour Lights")) }
        CatalogueTestSupport.runUntil {
            // The songs tab is also checked while the artists tab is shown, because the pager has
            // built the page next to it.
            lists().map { rankedNames(it) }.contains(listOf("Canção do Vento", "Silver Morning", "Paper Lanterns"))
        }
        assertEquals("ARTISTS", activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.popular_tabs)
            .let { it.getTabAt(it.selectedTabPosition)!!.text.toString() })

        // The albums tab loads when it comes beside the page shown.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.popular_pager).currentItem = 2
        // Switching to page 2 makes the pager build the albums page, and its list is then expected
        // to rank "Tides" above "Noites".
        CatalogueTestSupport.runUntil { lists().map { rankedNames(it) }.contains(listOf("Tides", "Noites")) }
    }

    /** Opens the page at that tab and finds the row ranking that name; the player runs if [player]. */
    private fun rankedRow(page: Int, name: String, player: Boolean = false): View {
        // When player is true, this starts the player and returns it; otherwise the player
        // services are made unbindable.
        CatalogueTestSupport.pointAppAt(server, player)
        val intent = Intent(RuntimeEnvironment.getApplication(), MostPopularActivity::class.java).putExtra("bk_start_position", page)
        popular = Robolectric.buildActivity(MostPopularActivity::class.java, intent).setup().visible().get()
        fun rows(view: View = popular.window.decorView): List<View> = when {
            view is RecyclerView && view.id == R.id.recyclerview -> (0 until view.childCount).map { view.getChildAt(it) }
            view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Index 1 is the name after the rank, so this matches the name only in that position.
        fun row() = rows().firstOrNull { CatalogueTestSupport.texts(it).getOrNull(1) == name }
        CatalogueTestSupport.runUntil { row() != null }
        return row()!!
    }

    /** Taps the overflow of the row ranking that name on the page, and opens the sheet it starts. */
    private fun <T : android.app.Activity> overflowSheet(page: Int, name: String, sheet: Class<T>, player: Boolean = false): T {
        // The overflow starts its sheet through the application, and the intent is read back in
        // the next line.
        rankedRow(page, name, player).findViewById<View>(R.id.overflow).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(sheet, started).setup().visible().get()
    }

    @Test
    @Config(qualifiers = "night")
    fun anAlbumsRankTitleAndArtistReadOnThePageUnderDark() {
        val row = rankedRow(2, "Tides")
        // The page colour is read from the window background, which must be a ColorDrawable for
        // this cast to work.
        val page = (popular.window.decorView.background as ColorDrawable).color
        for (id in listOf(R.id.album_index, R.id.album_name, R.id.artist_name))
            // Each of the three texts must reach a contrast ratio of at least 4.5 against the dark
            // page.
            assertTrue(ColorUtils.calculateContrast(row.findViewById<TextView>(id).currentTextColor, page) >= 4.5)
        // Samples the centre pixel of the overflow icon's bitmap. The icon must reach a contrast
        // ratio of at least 3.0.
        val overflow = (row.findViewById<ImageView>(R.id.overflow).drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) }
        assertTrue(ColorUtils.calculateContrast(overflow, page) >= 3.0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anArtistsRowShowsItsFirstPhoto() {
        // The image view sits inside the row's artist_image container, so it is found in two
        // steps.
        val image = rankedRow(1, "The Harbour Lights").findViewById<View>(R.id.artist_image).findViewById<ImageView>(R.id.letras_image_view)
        CatalogueTestSupport.runUntil { image.drawable != null }
        (image.drawable as Animatable).stop() // ends the cross-fade
        // harbour-lights-1.png is all #404CB8.
        assertEquals(0xFF404CB8.toInt(), image.drawToBitmap().run { getPixel(width / 2, height / 2) })
    }

    @Test
    fun anArtistsOverflowOpensItsSheet() {
        // Page 1 is the artists tab. The sheet must then show the artist's name.
        val sheet = overflowSheet(1, "Rio Azul", ArtistBottomActionSheetActivity::class.java)
        CatalogueTestSupport.runUntil { "Rio Azul" in CatalogueTestSupport.texts(sheet.window.decorView) }
    }

    @Test
    fun anArtistsSheetSharesTheArtist() {
        val sheet = overflowSheet(1, "Rio Azul", ArtistBottomActionSheetActivity::class.java)
        CatalogueTestSupport.runUntil { "Share" in CatalogueTestSupport.texts(sheet.window.decorView) }

        CatalogueTestSupport.tap(sheet.window.decorView, "Share")
        // The sheet's Share result reaches the page only through this line. The page then starts
        // the share sheet that is checked below.
        shadowOf(popular).receiveResult(sheet.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ShareBottomActionSheetActivity::class.java.name, share.component?.className)
    }

    @Test
    fun aSongsOverflowOpensItsSheet() {
        // Page 0 is the songs tab. Its sheet must show both the song name and a Play next action.
        val sheet = overflowSheet(0, "Canção do Vento", SongBottomActionSheetActivity::class.java)
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(sheet.window.decorView).containsAll(listOf("Canção do Vento", "Play next")) }
    }

    @Test
    fun anAlbumsPlayNextPutsItsSongsAfterThePlayingOne() {
        val sheet = overflowSheet(2, "Tides", AlbumBottomActionSheetActivity::class.java, player = true)
        // Two songs are already queued. Their names frame the expected order below.
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        CatalogueTestSupport.runUntil { "Play next" in CatalogueTestSupport.texts(sheet.window.decorView) }

        CatalogueTestSupport.tap(sheet.window.decorView, "Play next")
        // Without this hand-off, the page would never act on the Play next choice.
        shadowOf(popular).receiveResult(sheet.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        // The list's album carries only its song count: its songs are loaded by its slugs.
        CatalogueTestSupport.runUntil { facade.getPlaylistSize() == 4 }
        // Two queued songs plus the album's two songs make four. The album's songs go right after
        // the first queued song, ahead of the second.
        assertEquals(listOf(songs[0].getName(), "Silver Morning", "Paper Lanterns", songs[1].getName()), facade.getPlaylistSongs().map { it.getName() })
    }
}
