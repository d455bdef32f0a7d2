/*
 * Runs PlaylistRepository queries against LetrasDatabase from a single-thread executor. The
 * results show order, renaming, persistence, deletion, the default playlists and the last-listened
 * rules. setUp gives the repository its context before any query. tearDown closes the database and
 * calls endDeletion, the same pair the restart test uses mid-test, after which the next
 * getInstance opens the file again.
 */
package unnamed

import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// User playlists through the app's own repository, on the app's Room database (letras.sqlite).
@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {

    @Before
    fun setUp() {
        // Needed before any repository call, which reaches the database through
        // AppContextHolder.appContext.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        LetrasDatabase.getInstance(AppContextHolder.appContext).close()
        LetrasDatabase.endDeletion()
    }

    // Queries run off the main thread, as the app's serial executor runs them.
    private fun <T> run(query: AsyncQuery<T>): T =
        (Executors.newSingleThreadExecutor().submit<AsyncQuery.Result<T>> { query.runQuery() }.get() as AsyncQuery.Result.Success<T>).value

    private fun song(path: String, name: String) = LocalSong(path, null, name, 180_000, 1, 0L)

    @Test
    fun aCreatedPlaylistKeepsItsSongsInOrderAndItsNewName() {
        val playlist = Playlist("Road trip", Playlist.Type.USER)
        // Saving fills playlist.dbId, and the next line fails if it stays null.
        run(PlaylistRepository.savePlaylist(playlist))
        val id = playlist.dbId!!

        // B is given before A, so the loaded order shows that songs are kept in insertion order,
        // not sorted by path.
        run(PlaylistRepository.replaceSongs(id, listOf(song("/music/b.mp3", "B"), song("/music/a.mp3", "A"))))
        run(PlaylistRepository.renamePlaylist(id, "Summer"))

        val loaded = run(PlaylistRepository.loadPlaylist(id))!!
        assertEquals("Summer", loaded.title)
        // searchableId holds the song's path.
        assertEquals(listOf("/music/b.mp3", "/music/a.mp3"), loaded.songs.map { it.searchableId })
        assertEquals(listOf("B", "A"), loaded.songs.map { it.name })
    }

    @Test
    fun aPlaylistKeepsItsSongsAfterARestartUntilItIsDeleted() {
        val playlist = Playlist("Road trip", Playlist.Type.USER)
        run(PlaylistRepository.savePlaylist(playlist))
        run(PlaylistRepository.replaceSongs(playlist.dbId!!, listOf(song("/music/a.mp3", "A"), song("/music/b.mp3", "B"))))
        // The app restarts: the database is closed and opened again from its file.
        LetrasDatabase.getInstance(AppContextHolder.appContext).close()
        LetrasDatabase.endDeletion()

        val loaded = run(PlaylistRepository.loadPlaylist(playlist.dbId!!))!!
        assertEquals(listOf("A", "B"), loaded.songs.map { it.name })
        run(PlaylistRepository.deletePlaylist(loaded))
        // A deleted id loads as null. A USER count of 0 shows that nothing else was left behind.
        assertEquals(null, run(PlaylistRepository.loadPlaylist(playlist.dbId!!)))
        assertEquals(0, run(PlaylistRepository.countPlaylistsOfType(Playlist.Type.USER)))
    }

    @Test
    fun aNewDatabaseHoldsTheFourDefaultPlaylists() {
        val types = listOf(Playlist.Type.FAVORITE, Playlist.Type.LAST_LISTENED, Playlist.Type.SEARCH_HISTORY, Playlist.Type.TEMPORARY)
        // Each default type exists exactly once in a new database.
        types.forEach { assertEquals(1, run(PlaylistRepository.countPlaylistsOfType(it))) }
    }

    @Test
    fun lastListenedMovesARepeatedSongToTheFront() {
        val a = song("/music/a.mp3", "A")
        val b = song("/music/b.mp3", "B")
        // Trace: after A, [A]; after B, [B, A]; after A again, A moves to the front and is not
        // duplicated, giving [A, B].
        listOf(a, b, a).forEach { run(PlaylistRepository.addSongToLastListened(it)) }

        // single also checks that there is exactly one LAST_LISTENED playlist.
        val lastListened = run(PlaylistRepository.loadPlaylistsWithSongs(Playlist.Type.LAST_LISTENED))!!.single()
        assertEquals(listOf("/music/a.mp3", "/music/b.mp3"), lastListened.songs.map { it.searchableId })
    }
}
