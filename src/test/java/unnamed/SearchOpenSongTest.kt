package unnamed

import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.backend.models.media.Song
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer

/** A song found by the search opens the lyrics screen with that song in the player and its lyrics shown. */
@RunWith(RobolectricTestRunner::class)
class SearchOpenSongTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: LyricsApiServer
    private lateinit var facade: PlayerFacade

    @Before
    fun setUp() {
        server = CatalogueTestSupport.startServer()
        facade = CatalogueTestSupport.pointAppAt(server, withPlayer = true)!!
    }

    @After
    fun tearDown() = CatalogueTestSupport.stopServer(server)

    @Test
    fun aSongFromTheResultsOpensItsLyrics() {
        val viewModel = SearchFragmentViewModel(app)
        viewModel.search("harbour")
        CatalogueTestSupport.runUntil { viewModel.searchResults.value?.letrasData?.isNotEmpty() == true }
        val item = viewModel.searchResults.value!!.letrasData.first { it.searchableTitle == "Paper Lanterns" }

        // The player's song change reaches the main thread's listeners before the lyrics screen comes up, as the system has it.
        var changedTo: String? = null
        facade.addListener(object : PlayerFacade.PlayerListenerAdapter() {
            override fun onSongChanged(oldSong: Song?, newSong: Song, autoPlay: Boolean) { changedTo = newSong.getName() }
        })
        viewModel.onSongClicked(item, 0)

        CatalogueTestSupport.runUntil { changedTo == "Paper Lanterns" }
        var opened: android.content.Intent? = null
        CatalogueTestSupport.runUntil { opened = opened ?: shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(LyricsActivity::class.java.name, opened!!.component?.className)
        // The screen comes up after the player took the song, and shows it.
        val lyrics = org.robolectric.Robolectric.buildActivity(LyricsActivity::class.java, opened).setup().visible().get()
        CatalogueTestSupport.runUntil { CatalogueTestSupport.texts(lyrics.window.decorView).containsAll(listOf("Paper Lanterns", "Paper lanterns in the alley")) }
    }
}
