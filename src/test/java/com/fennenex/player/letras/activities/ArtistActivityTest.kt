package com.fennenex.player.letras.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AlbumBottomActionSheetActivity
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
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
import stubs.lyricsapi.LyricsApiServer
import unnamed.ArtistPageAdapter
import unnamed.CompoundColorPalette
import unnamed.HeaderFooterAdapter
import unnamed.PlaylistRepository

/** An artist of the stand-in's data opens with its name, its songs and its albums, and its "See all" lists its songs, also from A to Z. */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough that the albums below the top songs are laid out too.
@Config(qualifiers = "w360dp-h2000dp")
class ArtistActivityTest {
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /** Opens the stand-in's artist; the player runs if [player]. */
    private fun openArtist(player: Boolean = false): ArtistActivity {
        CatalogueTestSupport.pointAppAt(server, player)
        val intent = Intent(RuntimeEnvironment.getApplication(), ArtistActivity::class.java)
            .putExtra("ek_artist_source", Media.Source.LETRAS)
            .putExtra("ek_artist_source_id", "the-harbour-lights")
        return Robolectric.buildActivity(ArtistActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun artistPageShowsItsSongsAndAlbums() {
        val activity = openArtist()

        CatalogueTestSupport.runUntil {
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            "The Harbour Lights" in shown && "Silver Morning" in shown && "Tides" in shown
        }
    }

    @Test
    fun topSongsComeByTheirHitsInTheRegion() {
        CatalogueTestSupport.pointAppAt(server)
        // The region is known, as once the app's location request is answered (us: the stand-in's answer here).
        CatalogueTestSupport.runUntil { LocationManager.getInstance(RuntimeEnvironment.getApplication()).resolveRegionSid() != null }
        val activity = openArtist()

        // Silver Morning has 120 hits, Paper Lanterns 80: by name they would come the other way round.
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(activity.window.decorView).contains("Paper Lanterns") }
        val shown = CatalogueTestSupport.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.indexOf("Silver Morning") in 0 until shown.indexOf("Paper Lanterns"))
    }

    @Test
    fun seeAllListsTheArtistsSongs() {
        val activity = openArtist()
        CatalogueTestSupport.runUntil { "See all" in CatalogueTestSupport.texts(activity.window.decorView) }

        CatalogueTestSupport.tap(activity.window.decorView, "See all")

        // The artist's site id goes with the intent: the songs page loads the artist by it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val songs = Robolectric.buildActivity(LetrasArtistSongsActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil {
            CatalogueTestSupport.texts(songs.window.decorView).containsAll(listOf("The Harbour Lights", "Silver Morning", "Paper Lanterns"))
        }

        // The A-Z tab lists every song, a letter's header over its first song after the first (whose letter is pinned), and no ad row between them.
        songs.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val aToZ = { songs.findViewById<View>(R.id.amazing_list_view)?.let { CatalogueTestSupport.texts(it) }.orEmpty() }
        CatalogueTestSupport.runUntil { aToZ().containsAll(listOf("Paper Lanterns", "S", "Silver Morning")) }
        assertEquals(listOf("Paper Lanterns", "S", "Silver Morning"), aToZ().filter { it.isNotEmpty() }.take(3))
        assertTrue(aToZ().toString(), aToZ().count { it == "Remove ads" } <= 1)
    }

    /** The songs page's ⋮ → Add to playlist, from each tab, puts the artist's songs into the playlist chosen in the sheet. */
    @Test
    fun theSongsPagesAddToPlaylistFillsTheChosenPlaylistFromEitherTab() {
        CatalogueTestSupport.pointAppAt(server)
        val app = RuntimeEnvironment.getApplication()
        val playlist = Playlist("Harbour", Playlist.Type.USER)
        var saved = false
        PlaylistRepository.savePlaylist(playlist).executeAsync { saved = true }
        CatalogueTestSupport.runUntil { saved }
        val intent = Intent(app, LetrasArtistSongsActivity::class.java)
            .putExtra(LetrasArtistSongsActivity.BK_ARTIST_SOURCE, Media.Source.LETRAS)
            .putExtra(LetrasArtistSongsActivity.BK_ARTIST_SOURCE_ID, "the-harbour-lights")
        val songs = Robolectric.buildActivity(LetrasArtistSongsActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil { "Paper Lanterns" in CatalogueTestSupport.texts(songs.window.decorView) }

        for ((tab, count) in listOf(0 to 2, 1 to 4)) {
            songs.findViewById<ViewPager2>(R.id.view_pager).currentItem = tab
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(songs).clickMenuItem(R.id.action_overflow)
            CatalogueTestSupport.tap(shadowOf(app).latestPopupWindow.contentView, "Add to playlist")
            val started = shadowOf(songs).nextStartedActivityForResult.intent
            val sheet = Robolectric.buildActivity(AddSongsToAPlaylistBottomSheetActivity::class.java, started).setup().visible().get()
            CatalogueTestSupport.runUntil { "Harbour" in CatalogueTestSupport.texts(sheet.window.decorView) }
            CatalogueTestSupport.tap(sheet.window.decorView, "Harbour")
            shadowOf(songs).receiveResult(started, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

            var stored: List<String>? = null
            CatalogueTestSupport.runUntil {
                PlaylistRepository.loadPlaylist(playlist.dbId!!).executeAsync { r -> stored = (r as AsyncQuery.Result.Success).value!!.songs.map { it.getName()!! } }
                stored?.size == count
            }
            assertEquals(setOf("Silver Morning", "Paper Lanterns"), stored!!.toSet())
        }
    }

    @Test
    fun anAlbumsAddToTheQueuePutsItsSongsAtTheEnd() {
        val activity = openArtist(player = true)
        val (facade, songs) = PlayerTestSupport.playingTwoSongs()
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Tides") v
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        CatalogueTestSupport.runUntil { find(activity.window.decorView) != null }

        // The album's line: its name, its overflow.
        (find(activity.window.decorView)!!.parent.parent as ViewGroup).getChildAt(2).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val sheet = Robolectric.buildActivity(AlbumBottomActionSheetActivity::class.java, started).setup().visible().get()
        CatalogueTestSupport.runUntil { "Add to the queue" in CatalogueTestSupport.texts(sheet.window.decorView) }
        CatalogueTestSupport.tap(sheet.window.decorView, "Add to the queue")
        shadowOf(activity).receiveResult(sheet.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        // The page's album carries only its song count: its songs are loaded by its slugs.
        CatalogueTestSupport.runUntil { facade.getPlaylistSize() == 4 }
        assertEquals(listOf(songs[0].getName(), songs[1].getName(), "Silver Morning", "Paper Lanterns"), facade.getPlaylistSongs().map { it.getName() })
    }

    /** Under the light theme the songs page's tab labels, the chosen one and the others, differ and read on the header behind them. */
    @Test
    fun theSongsPagesTabLabelsReadInTheLightTheme() {
        CatalogueTestSupport.pointAppAt(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), LetrasArtistSongsActivity::class.java)
            .putExtra(LetrasArtistSongsActivity.BK_ARTIST_SOURCE, Media.Source.LETRAS)
            .putExtra(LetrasArtistSongsActivity.BK_ARTIST_SOURCE_ID, "the-harbour-lights")
        val songs = Robolectric.buildActivity(LetrasArtistSongsActivity::class.java, intent).setup().visible().get()
        val tabs = songs.findViewById<TabLayout>(R.id.tab_layout)
        val header = songs.findViewById<View>(R.id.background_header_view)
        val (t, h) = listOf(tabs, header).map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("$h ends with $t", h.contains(t) && h.bottom == t.bottom)
        val behind = (header.background as ColorDrawable).color
        val chosen = tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0)
        val other = tabs.tabTextColors!!.defaultColor
        assertTrue(chosen != other)
        assertTrue(ColorUtils.calculateContrast(chosen, behind) >= 4.5)
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(other, behind), behind) >= 4.5)
    }

    /** The Listen and Shuffle labels read on their buttons: on the default grey, on a light artist colour and on a dark one. */
    @Test
    fun theListenAndShuffleLabelsReadOnTheirButtons() {
        CatalogueTestSupport.pointAppAt(server)
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v)
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { buttons(group.getChildAt(it)) } }.orEmpty()
        for (colour in listOf(null, CompoundColorPalette.blueColor, CompoundColor("#8C3B2E"))) {
            val intent = Intent(RuntimeEnvironment.getApplication(), ArtistActivity::class.java)
                .putExtra("ek_artist_source", Media.Source.LETRAS)
                .putExtra("ek_artist_source_id", "the-harbour-lights")
            colour?.let { intent.putExtra("ek_artist_color", it) }
            val activity = Robolectric.buildActivity(ArtistActivity::class.java, intent).setup().visible().get()
            CatalogueTestSupport.runUntil { "Shuffle" in CatalogueTestSupport.texts(activity.window.decorView) }
            val shown = buttons(activity.window.decorView).filter { it.text.toString() in listOf("Listen", "Shuffle") }
            assertEquals(2, shown.size)
            for (button in shown) {
                // A platform button's fill is its tint, the theme's button colour unless another is given.
                val fill = button.backgroundTintList?.defaultColor ?: MaterialColors.getColor(button, android.R.attr.colorButtonNormal)
                val contrast = ColorUtils.calculateContrast(button.currentTextColor, fill)
                assertTrue("${button.text} on $colour: $contrast", contrast >= 4.5)
            }
        }
    }

    /** The header spans the page at its height, expanded, with the list's first row right under it and the bar's name hidden. */
    @Test
    fun theHeaderShowsThePhotoAcrossThePageWithTheFirstRowRightUnder() {
        val activity = openArtist()
        val image = activity.findViewById<ImageView>(R.id.image)
        CatalogueTestSupport.runUntil { activity.scrollableToolbar.dependentRecyclerView != null }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val listen = list.findViewHolderForAdapterPosition(1)!!.itemView
        val place = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }

        assertEquals(activity.window.decorView.width, image.width)
        assertEquals((activity.resources.displayMetrics.widthPixels * 0.7777f).toInt(), image.height)
        assertEquals(place(image)[1] + image.height, place(listen)[1])
        assertEquals(View.INVISIBLE, activity.headerSmallNameView.visibility)
    }

    /** Collapsed, the header stays within the bar with only the small name; scrolled back, the large name is in its place again. */
    @Test
    fun theHeaderCollapsesIntoTheBarWithTheNameOnceAndComesBack() {
        val activity = openArtist()
        CatalogueTestSupport.runUntil { activity.scrollableToolbar.dependentRecyclerView != null }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val seen = { v: View -> Rect().also { v.getGlobalVisibleRect(it) } }

        list.scrollBy(0, 5000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.headerSmallNameView.visibility)
        assertEquals(View.INVISIBLE, activity.headerLargeNameView.visibility)
        assertTrue(seen(activity.findViewById(R.id.image)).bottom <= seen(activity.headerSmallNameView).bottom)

        list.scrollBy(0, -5000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.headerLargeNameView.visibility)
        assertEquals(0f, activity.headerLargeNameView.translationY)
    }

    /** On a light artist colour the names and the bar's icons turn dark to read on it; on a dark one they stay white. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the bar's icons are read from their pixels
    fun theNamesAndTheBarsIconsReadOnTheHeaderColour() {
        CatalogueTestSupport.pointAppAt(server)
        for (colour in listOf(CompoundColorPalette.amberColor, CompoundColorPalette.indigoColor)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), ArtistActivity::class.java)
                .putExtra("ek_artist_source", Media.Source.LETRAS)
                .putExtra("ek_artist_source_id", "the-harbour-lights")
                .putExtra("ek_artist_color", colour)
            val activity = Robolectric.buildActivity(ArtistActivity::class.java, intent).setup().visible().get()
            CatalogueTestSupport.runUntil { activity.scrollableToolbar.dependentRecyclerView != null }
            val bar = activity.findViewById<Toolbar>(R.id.toolbar).drawToBitmap()
            val icons = IntArray(bar.width * bar.height).also { bar.getPixels(it, 0, bar.width, 0, 0, bar.width, bar.height) }.filter { Color.alpha(it) > 200 }
            val names = listOf(activity.headerLargeNameView, activity.headerSmallNameView).map { it.currentTextColor }
            assertTrue(icons.isNotEmpty() && icons.all { ColorUtils.calculateContrast(it or Color.BLACK, colour.color) >= 3 })
            assertTrue(names.all { ColorUtils.calculateContrast(it, colour.color) >= 4.5 })
            if (colour == CompoundColorPalette.indigoColor) assertEquals(listOf(Color.WHITE, Color.WHITE), names)
        }
    }

    /** "See all" reads on the page under the light and the dark theme for every colour the page can take, in the artist's own colour where that reads. */
    @Test
    fun seeAllReadsOnThePageForEveryArtistColourInEitherTheme() {
        val app = RuntimeEnvironment.getApplication()
        val colours = CompoundColorPalette.colorsByLightValue.values.flatMap { listOfNotNull(it.lightThemeColor, it.darkThemeColor) } +
            listOf(R.color.system_fallback, R.color.system_gray_6).map { app.getColor(it) }
        for (theme in listOf("+notnight", "+night")) {
            RuntimeEnvironment.setQualifiers(theme)
            val activity = openArtist()
            CatalogueTestSupport.runUntil { "See all" in CatalogueTestSupport.texts(activity.window.decorView) }
            // The page's adapter, within the header and footer adapters that wrap it.
            val adapter = generateSequence(activity.findViewById<RecyclerView>(R.id.list).adapter) { (it as? HeaderFooterAdapter)?.wrappedAdapter }
                .filterIsInstance<ArtistPageAdapter>().first()
            val page = (activity.window.decorView.background as ColorDrawable).color
            fun seeAll(v: View): TextView? = if (v is TextView && v.text.toString() == "See all") v
                else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { seeAll(group.getChildAt(it)) } }
            for (colour in colours) {
                adapter.setHeaderColor(colour)
                shadowOf(Looper.getMainLooper()).idle()
                val shown = seeAll(activity.window.decorView)!!.currentTextColor
                val contrast = ColorUtils.calculateContrast(shown, page)
                assertTrue("$theme ${Integer.toHexString(colour)}: $contrast", contrast >= 4.5)
                if (ColorUtils.calculateContrast(colour, page) >= 4.5) assertEquals(colour, shown)
            }
        }
    }

    /** The albums' "See all" opens the albums page in the artist page's colour. */
    @Test
    fun theAlbumsSeeAllOpensInThePagesColour() {
        CatalogueTestSupport.pointAppAt(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), ArtistActivity::class.java)
            .putExtra("ek_artist_source", Media.Source.LETRAS)
            .putExtra("ek_artist_source_id", "the-harbour-lights")
            .putExtra("ek_artist_color", CompoundColorPalette.indigoColor)
        val activity = Robolectric.buildActivity(ArtistActivity::class.java, intent).setup().visible().get()
        fun title(v: View): TextView? = if (v is TextView && v.text.toString() == "Albums") v
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { title(group.getChildAt(it)) } }
        CatalogueTestSupport.runUntil { title(activity.window.decorView) != null }

        // The title's line: its name, its "See all".
        (title(activity.window.decorView)!!.parent as ViewGroup).getChildAt(1).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AlbumsActivity::class.java.name, started?.component?.className)
        assertEquals(CompoundColorPalette.indigoColor, started.getParcelableExtra<CompoundColor>("bk_artist_image_colors"))
    }
}
