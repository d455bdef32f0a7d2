/*
 * Opens PlaylistActivity for a remote playlist id served by the local lyrics API server, with a
 * player facade obtained from pointAppAt(withPlayer = true). The first test waits for the song
 * rows and listens to the facade. It then taps a row and expects both a song change and a start of
 * LyricsActivity. The second test moves the activity through its lifecycle step by step so that
 * rows arrive before it is made visible. It then checks the header's translation and the position
 * of the adapter's second row.
 */
package com.fennenex.player.letras.activities.playlist

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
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

/** A site playlist of the stand-in's data lists its songs (the page loads once the player is there); a tapped row opens and plays its own song. */
@RunWith(RobolectricTestRunner::class)
class SitePlaylistPageTest {
    private lateinit var server: LyricsApiServer
    private lateinit var facade: PlayerFacade

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        // !! fails setup if pointAppAt returns no facade, which every test here needs.
        facade = CatalogueTestSupport.pointAppAt(server, withPlayer = true)!!
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    @Test
    fun aTappedSongRowOpensAndPlaysThatSong() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistActivity::class.java).putExtra("extra_playlist_remote_id", 301)
        val activity = Robolectric.buildActivity(PlaylistActivity::class.java, intent).setup().visible().get()
        CatalogueTestSupport.runUntil {
            CatalogueTestSupport.texts(activity.window.decorView).containsAll(listOf("Paper Lanterns", "Silver Morning"))
        }
        // Set only by the listener below, from whichever song the player changes to.
        var changedTo: String? = null
        // Registered after the rows load and just before the tap, so only a change that follows
        // the tap is recorded.
        facade.addListener(object : PlayerFacade.PlayerListenerAdapter() {
            override fun onSongChanged(oldSong: Song?, newSong: Song, autoPlay: Boolean) { changedTo = newSong.getName() }
        })
        CatalogueTestSupport.tap(activity.window.decorView, "Paper Lanterns")

        // Waits for the tapped song's own name, so a change to any other song does not satisfy it.
        CatalogueTestSupport.runUntil { changedTo == "Paper Lanterns" }
        // The started activity is read from the application's shadow and not from the page's.
        assertEquals(LyricsActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    /** Reached by a tap, on the host's screen, the page comes up with its header at rest and Listen right under it, also when its songs are in before its first frame. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theHeaderShowsAtRestWithListenRightUnder() {
        // Touch mode is set before the activity is created, matching a page reached by a tap.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistActivity::class.java).putExtra("extra_playlist_remote_id", 301)
        // The activity is resumed without visible(), so the songs can arrive before its window is
        // attached and laid out.
        val page = Robolectric.buildActivity(PlaylistActivity::class.java, intent).create().start().postCreate(null).resume()
        val list = page.get().findViewById<RecyclerView>(R.id.recyclerview)
        // The item count before loading; the wait below ends once the count grows past it.
        val rows = list.adapter!!.itemCount
        CatalogueTestSupport.runUntil { list.adapter!!.itemCount > rows }
        // The page is made visible only after the data is in, so its first layout already includes
        // the songs.
        val activity = page.visible().get()
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(activity.window.decorView).contains("Silver Morning") }
        val header = activity.findViewById<View>(R.id.scrollable_toolbar_content_layout)
        // Adapter position 1 is taken as the Listen row. !! fails if that row has not been laid
        // out.
        val listen = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Returns a view's y position in the window.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }

        assertEquals(0f, header.translationY)
        // Listen's top must equal the header's bottom exactly. For example, a header at y 100 with
        // height 300 requires Listen at y 400.
        assertEquals(top(header) + header.height, top(listen))
    }
}
