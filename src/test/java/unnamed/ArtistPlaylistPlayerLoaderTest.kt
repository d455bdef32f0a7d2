/*
 * Starts a local catalogue server, points the app and a player at it, and passes the artist with
 * slug "the-harbour-lights" to ArtistActionsResultHandler with code 100. It then waits for the
 * player's queue to fill. The server is stopped in finally whether or not the test passes.
 */
package unnamed

import com.fennenex.player.letras.activities.CatalogueTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Listening to a site artist (the artist sheet's "listen"): the player's queue is the artist's songs by hits. */
@RunWith(RobolectricTestRunner::class)
class ArtistPlaylistPlayerLoaderTest {

    @Test
    fun listeningToAnArtistQueuesItsSongsByHits() {
        val server = CatalogueTestSupport.startServer()
        try {
            // The !! fails the test at once if no player is returned.
            val player = CatalogueTestSupport.pointAppAt(server, withPlayer = true)!!
            val artist = LetrasArtist().apply { slug = "the-harbour-lights" }
            ArtistActionsResultHandler().handleResult(RuntimeEnvironment.getApplication(), 100, null, artist, null)

            // runUntil waits for both songs before the order check; a partly filled queue would
            // fail the list comparison.
            CatalogueTestSupport.runUntil { player.getPlaylistSize() == 2 }
            assertEquals(listOf("Silver Morning", "Paper Lanterns"), player.getPlaylistSongs().map { it.getName() })
        } finally {
            CatalogueTestSupport.stopServer(server)
        }
    }
}
