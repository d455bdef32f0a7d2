package unnamed

import com.fennenex.player.letras.backend.PlaylistController
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.activities.CatalogueTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user playlist created as the add-to-playlist sheet creates it keeps the songs added to it. */
@RunWith(RobolectricTestRunner::class)
class UserPlaylistTest {

    @Test
    fun songsAddedToACreatedPlaylistAreStored() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val controller = PlaylistController(app)
        var created: Playlist? = null
        controller.createPlaylist("Road trip", object : PlaylistController.PlaylistListener {
            override fun onPlaylistCreated(playlist: Playlist) { created = playlist }
            override fun onPlaylistCreationError(error: PlaylistController.PlaylistCreationError) {}
        })
        CatalogueTestSupport.runUntil { created?.dbId != null }

        val song = LetrasSong().apply { setArtistDns("rio-azul"); setArtistName("Rio Azul"); setUrl("cancao-do-vento"); setName("Canção do Vento") }
        var done = false
        controller.replaceSongs(created!!.dbId!!, created!!.title, listOf(song), null) { done = true }
        CatalogueTestSupport.runUntil { done }

        var result: AsyncQuery.Result<Playlist?>? = null
        PlaylistRepository.loadPlaylist(created!!.dbId!!).executeAsync { result = it }
        CatalogueTestSupport.runUntil { result != null }
        val stored = (result as AsyncQuery.Result.Success).value!!
        assertEquals("Road trip", stored.title)
        assertTrue(stored.songs.any { it.getName() == "Canção do Vento" })
    }
}
