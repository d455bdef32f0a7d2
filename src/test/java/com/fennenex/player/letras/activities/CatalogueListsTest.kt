/*
 * Checks that the genres page, an artist's albums page and an artist's photo grid show what the
 * test's LyricsApiServer serves, and that a photo link and a photo's Share action start the
 * expected intents. Each test starts the server, points the app at it, builds the activity through
 * Robolectric and polls with CatalogueTestSupport.runUntil until the screen shows what is
 * expected. runUntil idles the main looper in 16 ms steps and fails with "timed out" after 60
 * seconds. Intents that an activity starts are read back from the Robolectric shadows, and sheet
 * results are passed back by hand.
 */
package com.fennenex.player.letras.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.bottomactionsheets.PhotoBottomSheetActivity
import com.fennenex.player.letras.backend.models.media.Media
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import com.fennenex.player.letras.redirector.RedirectSource
import com.fennenex.player.letras.redirector.Redirector
import stubs.lyricsapi.LyricsApiServer

/**
 * The genres page, an artist's albums page and an artist's photos list the stand-in's data; a photo's link opens its slideshow,
 * and its sheet's Share hands the image on.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueListsTest {
    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        // The server must be running before pointAppAt, because that call reads server.baseUrl()
        // into the remote-config system properties.
        server = CatalogueTestSupport.startServer()
        CatalogueTestSupport.pointAppAt(server)
    }

    /**
     * Stops the server and clears the two URL properties, so the next test starts its own server
     * on fresh settings.
     */
    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    /**
     * Builds the activity through create, start and resume and makes it visible, then waits until
     * the window shows every text in texts. Only texts on visible views count, so a label in a
     * hidden view never satisfies the wait.
     */
    private fun showsAll(intent: Intent, cls: Class<out Activity>, vararg texts: String) {
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(activity.window.decorView).containsAll(texts.toList()) }
    }

    @Test
    fun genresPageListsTheGenresOfTheData() =
        showsAll(Intent(app, GenresActivity::class.java), GenresActivity::class.java, "Folk", "MPB")

    /**
     * Passes the artist's name, source and id, which the albums page is expected to use to load
     * the album "Tides".
     */
    @Test
    fun albumsPageListsTheArtistsAlbums() =
        showsAll(Intent(app, AlbumsActivity::class.java).putExtra("bk_artist_name", "The Harbour Lights")
            .putExtra("bk_artist_source", Media.Source.LETRAS).putExtra("bk_artist_source_id", "the-harbour-lights"),
            AlbumsActivity::class.java, "Tides")

    @Test
    fun albumCardsHeaderAndFooterShowTheTextsGivenThem() {
        // Only the source and the id are passed here, with no artist name, yet "Tides" is still
        // expected to appear.
        val intent = Intent(app, AlbumsActivity::class.java).putExtra("bk_artist_source", Media.Source.LETRAS)
            .putExtra("bk_artist_source_id", "the-harbour-lights")
        val albums = Robolectric.buildActivity(AlbumsActivity::class.java, intent).setup().visible().get()
        // The header and footer flags are set on an adapter that has already bound its rows.
        // notifyDataSetChanged makes the RecyclerView rebind so the header "Discography" and the
        // footer "See all" are drawn around "Tides".
        albums.albumCardsAdapter.apply {
            hasHeader = true; hasFooter = true; headerText = "Discography"; buttonText = "See all"; notifyDataSetChanged()
        }
        CatalogueTestSupport.runUntil {
            CatalogueTestSupport.texts(albums.window.decorView).containsAll(listOf("Discography", "Tides", "See all"))
        }
    }

    @Test
    fun photosGridShowsTheArtistsPhotos() {
        val intent = Intent(app, LetrasArtistPhotosGridActivity::class.java)
            .putExtra("ek_artist_name", "The Harbour Lights").putExtra("ek_artist_source_id", "the-harbour-lights")
        val grid = Robolectric.buildActivity(LetrasArtistPhotosGridActivity::class.java, intent).setup().visible().get()
        // The subtitle is written once the photos have loaded, and the test expects it to begin
        // with "2 " for this artist's photos.
        CatalogueTestSupport.runUntil { grid.supportActionBar?.subtitle?.toString()?.startsWith("2 ") == true }
    }

    @Test
    fun aPhotosLinkOpensTheArtistsSlideshow() {
        val link = android.net.Uri.parse("https://lyricsportal.example/the-harbour-lights/foto/1102")
        // getIntent is a suspend function, so it runs under runBlocking. The intent it returns is
        // used directly to build the photo grid.
        val intent = kotlinx.coroutines.runBlocking { Redirector(app).getIntent(link, RedirectSource.ExternalUrl) }
        Robolectric.buildActivity(LetrasArtistPhotosGridActivity::class.java, intent).setup().visible()

        // The slideshow loads the artist by the id that the grid passes on.
        var slideshow: Intent? = null
        // nextStartedActivity removes the intent it returns from the queue, so the elvis keeps the
        // first one found instead of losing it on the next poll.
        CatalogueTestSupport.runUntil { slideshow = slideshow ?: shadowOf(app).nextStartedActivity; slideshow != null }
        assertEquals("the-harbour-lights", slideshow!!.getStringExtra("ek_artist_source_id"))
        // The default of -1 makes a missing extra fail the check. The photo named in the link is
        // expected to open at index 1.
        assertEquals(1, slideshow!!.getIntExtra("ek_open_at_index", -1))
    }

    @Test
    fun aPhotosSheetShareHandsTheImageOnThroughTheFileProvider() {
        // A device's external storage: free space, and the public Download folder in it.
        host.Device.storage()
        val intent = Intent(app, LetrasArtistPhotosGridActivity::class.java)
            .putExtra("ek_artist_name", "The Harbour Lights").putExtra("ek_artist_source_id", "the-harbour-lights")
        val grid = Robolectric.buildActivity(LetrasArtistPhotosGridActivity::class.java, intent).setup().visible().get()
        // The grid's RecyclerView has children only once the photo list has loaded and been laid
        // out. The next line waits for that.
        val photos = grid.findViewById<RecyclerView>(R.id.grid_view)
        CatalogueTestSupport.runUntil { photos.childCount > 0 }
        // A long press on the first photo starts the photo sheet for a result, and the next line
        // reads that intent back.
        photos.getChildAt(0).performLongClick()
        // The sheet is then built from that exact intent, so it receives the extras the grid gave
        // it.
        val sheetIntent = shadowOf(grid).nextStartedActivityForResult.intent
        val sheet = Robolectric.buildActivity(PhotoBottomSheetActivity::class.java, sheetIntent).setup().visible().get()
        CatalogueTestSupport.runUntil { "Share" in CatalogueTestSupport.texts(sheet.window.decorView) }
        CatalogueTestSupport.tap(sheet.window.decorView, "Share")
        // Robolectric does not pass a result from one activity to another by itself. This line
        // feeds the sheet's result code and intent to the grid, which then reacts to the Share
        // choice.
        shadowOf(grid).receiveResult(sheetIntent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        var chooser: Intent? = null
        // Any intent started that is not a chooser is taken off the queue and dropped, so the loop
        // keeps polling until the chooser arrives.
        CatalogueTestSupport.runUntil { chooser = chooser ?: shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The image is expected under the app's FileProvider authority, in its downloads path,
        // with a fixed temporary file name, so every share uses the same URI.
        assertEquals(Uri.parse("content://com.fennenex.player.letras.provider/downloads/letras_share_image_temp.png"),
            sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
