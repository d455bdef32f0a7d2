package unnamed

import com.fennenex.player.letras.backend.api.objs.Composer
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.models.Lyrics
import com.fennenex.player.letras.backend.models.Song2
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A song's lyrics saved for offline use and read back from the database (no network).
@RunWith(RobolectricTestRunner::class)
class LyricsCacheTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Opened, not closed, here: endDeletion closes it, and a close that meets an open still under way (a save the
        // app left queued opening the file) waits on it for good, as Room's open and close take each other's locks.
        LetrasDatabase.getInstance(AppContextHolder.appContext).openHelper.writableDatabase
        LetrasDatabase.endDeletion()
    }

    // Queries run off the main thread, as the app's serial executor runs them.
    private fun <T> run(query: AsyncQuery<T>): T =
        (Executors.newSingleThreadExecutor().submit<AsyncQuery.Result<T>> { query.runQuery() }.get() as AsyncQuery.Result.Success<T>).value

    @Test
    fun savedLyricsAreReadBackWithTranslationContributorsAndMeanings() {
        val author = SongContributor(7, "ana", null, "2020-01-01")
        val reviser = SongContributor(8, "bo", "https://img/bo.png", null)
        val original = Lyrics("en", "Yesterday", "All my troubles", Lyrics.Source.USER, author, mutableListOf(reviser), false, true)
        val translation = Lyrics("pt", "Ontem", "Todos os meus problemas", Lyrics.Source.GOOGLE, null, mutableListOf(), false, false)
        val song = Song2(
            42, "yesterday", "the-beatles", 3, "The Beatles", 1, "rock", listOf(Composer(5, "Paul")),
            original, mapOf(Pair("pt", translation)), false, "abc123", 0L, mutableListOf("abc123"),
            listOf(author), listOf(reviser), null, RomanizationInfo(1, "romaji", "ol ma"), MeaningsInfo(true, false, true)
        )

        run(RingtoneLyricsRepository.createSaveQuery(song))
        val cached = run(RingtoneLyricsRepository.createLyricsQuery("the-beatles", "yesterday"))!!

        assertEquals(42, cached.songId)
        assertEquals("All my troubles", cached.originalLyrics.lyrics)
        assertEquals("ana", cached.originalLyrics.contributor?.nickName)
        assertEquals(listOf("bo"), cached.originalLyrics.revisers.map { it.nickName })
        assertEquals("Todos os meus problemas", cached.translations["pt"]?.lyrics)
        assertEquals(Lyrics.Source.GOOGLE, cached.translations["pt"]?.source)
        assertEquals(listOf("Paul"), cached.composers.map { it.name })
        assertEquals(listOf("abc123"), cached.subtitledVideos)
        assertEquals(listOf("ana"), cached.subtitlesContributors.map { it.nickName })
        assertEquals(listOf("bo"), cached.subtitlesRevisers.map { it.nickName })
        assertEquals("ol ma", cached.romanization?.lyrics)
        assertEquals(MeaningsInfo(true, false, true), cached.meanings)
    }

    @Test
    fun anUnsavedSongIsNotFound() {
        assertNull(run(RingtoneLyricsRepository.createLyricsQuery("nobody", "nothing")))
    }
}
