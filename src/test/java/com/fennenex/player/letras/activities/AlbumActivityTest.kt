/*
 * Opens one album from the catalogue server's data in AlbumActivity and checks it on screen.
 * Before each test, setUp starts a server and points the app at it, and tearDown stops it
 * afterwards. openTides launches the album and waits until its name and two of its songs appear.
 * The tests then check three things: a row's overflow starts the song sheet, the night theme gives
 * light text on a dark list, and the toolbar icons keep at least 3:1 contrast on the album colour.
 */
package com.fennenex.player.letras.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.SongBottomActionSheetActivity
import com.fennenex.player.letras.backend.models.media.Media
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

/** An album of the stand-in's data opens with its name and its songs; a song row's overflow opens its menu. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    /**
     * Assigned in setUp before every test and stopped in tearDown, so each test gets its own
     * server.
     */
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        // This must run before any activity is built, so the album loads from this server.
        CatalogueTestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /**
     * Builds the activity for the LETRAS source and the album's id, made visible so layout and
     * drawing happen. Loading is asynchronous, so runUntil waits until the view tree's texts hold
     * the album name and both song names before returning.
     */
    private fun openTides(): AlbumActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumActivity::class.java)
            .putExtra("ek_album_source", Media.Source.LETRAS)
            .putExtra("ek_album_source_id", "the-harbour-lights/tides")
        val activity = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().visible().get()

        CatalogueTestSupport.runUntil {
            val shown = CatalogueTestSupport.texts(activity.window.decorView)
            "Tides" in shown && "Silver Morning" in shown && "Paper Lanterns" in shown
        }
        return activity
    }

    @Test
    fun aSongRowsOverflowOpensItsMenu() {
        val activity = openTides()
        // findViewById returns the first matching view in the tree, so this taps the first song
        // row's overflow.
        CatalogueTestSupport.fingerTap(activity.findViewById(R.id.overflow))
        // The tap starts the sheet through the application, whose shadow hands back the started
        // intent.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SongBottomActionSheetActivity::class.java.name, opened?.component?.className)
    }

    @Test
    @Config(qualifiers = "night")
    fun theSongListReadsLightTextOnDarkInTheDarkTheme() {
        val activity = openTides()
        val list = activity.findViewById<View>(R.id.songs_list_view)
        // Finds the view showing Silver Morning; its parent is the row, whose first two children
        // are read below as TextViews.
        val row = ArrayList<View>().also { list.findViewsWithText(it, "Silver Morning", View.FIND_VIEWS_WITH_TEXT) }[0].parent as ViewGroup
        val background = list.background
        // A luminance below 0.1 is near black, while text above 0.5 is light.
        assertTrue(background is ColorDrawable && ColorUtils.calculateLuminance(background.color) < 0.1)
        // The song's number and name.
        for (i in 0..1) assertTrue(ColorUtils.calculateLuminance((row.getChildAt(i) as TextView).currentTextColor) > 0.5)
    }

    /** The bar's back arrow, search and options icons show on the album's colour (3:1), the arrow as well as the others. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBarsIconsReadOnTheAlbumsColour() {
        val activity = openTides()
        val header = activity.findViewById<View>(R.id.album_color_background)
        // Waits until the header and the status bar share one colour, meaning the album colour has
        // been applied before anything is measured.
        CatalogueTestSupport.runUntil { (header.background as ColorDrawable).color == activity.window.statusBarColor }
        val colour = (header.background as ColorDrawable).color
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)
        val contrasts = listOf(bar.navigationIcon!!, bar.menu.findItem(R.id.action_search).icon!!, bar.menu.findItem(R.id.action_overflow).icon!!).map {
            // Each icon is drawn into a 24x24 bitmap and its centre pixel at (12, 12) is sampled.
            // That pixel is composited over the album colour, so a translucent pixel is judged as
            // it shows. A fully transparent pixel composites to the colour itself, giving a ratio
            // of 1.0 and failing the 3.0 floor.
            val icon = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
            it.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(icon))
            ColorUtils.calculateContrast(ColorUtils.compositeColors(icon.getPixel(12, 12), colour), colour)
        }
        contrasts.forEach { assertTrue(contrasts.toString(), it >= 3.0) }
        // The back arrow reads as the menu icons beside it do.
        assertTrue(contrasts.toString(), contrasts[0] >= contrasts.drop(1).min())
    }
}
