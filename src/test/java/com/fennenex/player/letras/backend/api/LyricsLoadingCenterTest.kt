package com.fennenex.player.letras.backend.api

import android.os.Looper
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.database.LetrasDatabase
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.ApiCalls
import unnamed.AppContextHolder
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.LetrasSong
import unnamed.LyricsMedia
import unnamed.RemoteConfig
import unnamed.RemoteConfigHelper
import unnamed.RingtoneLyricsRepository
import unnamed.SongConverters
import unnamed.SongRepository

/** Lyrics loading and song search through the app's own network clients, against the lyrics API stand-in. */
@RunWith(RobolectricTestRunner::class)
class LyricsLoadingCenterTest {

    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // One server for the class: the song searcher's base URL is read once, when it loads.
        private val server by lazy {
            LyricsApiServer(Paths.get("stubs/lyrics-api/data"), Files.createTempDirectory("store")).also { TestPort.start(it) }
        }
    }

    @Before
    fun setUp() {
        System.setProperty("remoteconfig.base_letras_api_url", server.baseUrl())
        System.setProperty("remoteconfig.base_youtube_api_url", server.baseUrl())
        runBlocking { RemoteConfigHelper.init(app) }
        AppContextHolder.init(app)
    }

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.base_letras_api_url")
        System.clearProperty("remoteconfig.base_youtube_api_url")
        runBlocking { RemoteConfig.fetchValues(ignoreCache = true) }
        // Opened, not closed, here: endDeletion closes it, and a close that meets an open still under way (a save the
        // app left queued opening the file) waits on it for good, as Room's open and close take each other's locks.
        LetrasDatabase.getInstance(app).openHelper.writableDatabase
        LetrasDatabase.endDeletion()
    }

    /** Requests the song's lyrics and runs the main looper until the listener answers. */
    private fun load(song: LetrasSong): RetrofitError {
        var answer: RetrofitError? = null
        LyricsLoadingCenter.requestLyrics(app, song, object : LyricsLoadingCenter.LyricsListener {
            override fun onSuccess(request: LyricsLoadingCenter.LyricsRequest) {
                answer = RetrofitError.NO_ERROR
            }

            override fun onError(error: RetrofitError) {
                answer = error
            }
        })
        val deadline = System.currentTimeMillis() + 60_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer!!
    }

    /**
     * What [find] reads from the stored copy, once it is there (a minute at most): the copy is saved by a query of its own
     * (AsyncQuery.execute), which may end after the listener's answer. Read off the main thread, as queries run.
     */
    private fun <T> stored(find: () -> T?): T? {
        val reader = Executors.newSingleThreadExecutor()
        val deadline = System.currentTimeMillis() + 60_000
        try {
            while (System.currentTimeMillis() < deadline) {
                reader.submit<T?> { find() }.get()?.let { return it }
                Thread.sleep(20)
            }
            return null
        } finally {
            reader.shutdown()
        }
    }

    private fun song(dns: String, url: String) = LetrasSong().apply {
        setArtistDns(dns)
        setUrl(url)
    }

    @Test
    fun aSongBySlugsComesWithItsLyricsAndTranslationsAndIsKeptForOffline() {
        val song = song("rio-azul", "cancao-do-vento")

        assertEquals(RetrofitError.NO_ERROR, load(song))

        val lyrics = song.songLyrics!!
        assertTrue(lyrics.originalLyrics.lyrics!!.startsWith("O vento canta na janela"))
        assertEquals(setOf("en"), lyrics.translations.keys)
        assertEquals("Canção do Vento", song.name)
        val saved = stored { (RingtoneLyricsRepository.createLyricsQuery("rio-azul", "cancao-do-vento").runQuery() as AsyncQuery.Result.Success).value }
        assertEquals(lyrics.originalLyrics.lyrics, saved!!.originalLyrics.lyrics)
    }

    /** A song that knows its video, its lyrics then served from the stored copy (which keeps no video id), still knows it. */
    @Test
    fun lyricsFromTheStoredCopyKeepTheSongsVideo() {
        assertEquals(RetrofitError.NO_ERROR, load(song("the-harbour-lights", "silver-morning")))
        stored { (SongRepository.getFullSongByUrl("the-harbour-lights", "silver-morning").runQuery() as? AsyncQuery.Result.Success)?.value?.songLyrics }
        val song = song("the-harbour-lights", "silver-morning").apply { youtubeId = "yt-silver01" }

        assertEquals(RetrofitError.NO_ERROR, load(song))
        assertTrue(song.songLyrics != null)
        assertEquals("yt-silver01", song.youtubeId)
    }

    @Test
    fun aSongThatIsNotThereTakesTheErrorPath() {
        val song = song("rio-azul", "no-such-song")

        assertNotEquals(RetrofitError.NO_ERROR, load(song))
        assertEquals(null, song.songLyrics)
    }

    @Test
    fun aSongPlayingInAnotherAppIsFoundByItsNameAndArtist() {
        var found: BaseSong? = null
        var answered = false
        SongSearcher().searchSong(LyricsMedia("Silver Morning", "The Harbour Lights", "com.other.player"), app,
            object : SongSearcher.SearchResultListener {
                override fun onResults(foundSong: List<BaseSong>) { answered = true }
                override fun onResult(foundSong: BaseSong) { found = foundSong; answered = true }
                override fun onError(error: RetrofitError) { answered = true }
                override fun onInvalidParam(param: SongSearcher.InvalidParam) { answered = true }
            })
        val deadline = System.currentTimeMillis() + 60_000
        while (!answered && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val song = found as LetrasSong
        assertEquals("the-harbour-lights", song.getDns())
        assertEquals("silver-morning", song.getUrl())
    }

    @Test
    fun aSearchForWordsFindsTheSongsThatHoldThem() {
        val found = ApiCalls.execute(SongSearcherApi.searchSongs("night long")).body!!
        assertEquals(listOf("cancao-do-vento", "paper-lanterns"), found.songsList.map { it.song.url })
    }

    @Test
    fun aSearchMessageWithoutArtistIsNoSong() {
        val message = com.fennenex.player.letras.backend.api.protobuf.song.Song.getDefaultInstance()
        assertEquals(null, SongConverters.fromProtoSong(message))
    }
}
