/*
 * Opens the lyrics screen on songs written to a temporary songs.json and checks that each failing
 * case reaches its own page mode and shows that page's title. The JSON is written once per class
 * into a lazily created folder. Each test starts its own server on that folder with a fresh store
 * folder, so stopping the server in one test does not reach the others.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import com.fennenex.player.letras.R
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.open
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.runUntil
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.screenTexts
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.song
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import java.nio.file.Files

/** The lyrics screen's error pages, each from what the stand-in's data folder holds (or from its absence). */
@RunWith(RobolectricTestRunner::class)
class LyricsErrorPagesTest {

    companion object {
        /** An instrumental song, one struck for copyright, and one whose record (a translation without id) the server cannot serve. */
        private const val SONGS = """[
  {"id": 301, "dns": "the-quiet-hours", "url": "interlude", "name": "Interlude", "hits": 1, "lyrics": "", "instrumental": true},
  {"id": 302, "dns": "the-quiet-hours", "url": "borrowed-words", "name": "Borrowed Words", "hits": 1, "lyrics": "", "copyrightStrike": true},
  {"id": 303, "dns": "the-quiet-hours", "url": "broken-record", "name": "Broken Record", "hits": 1, "lyrics": "Round and round",
   "translations": {"pt": {"name": "Disco Riscado", "lyrics": "Gira e gira"}}}
]"""

        /**
         * Created on first use, so every test's server reads the same folder.
         */
        private val data by lazy { Files.createTempDirectory("lyrics-data").also { Files.writeString(it.resolve("songs.json"), SONGS) } }
    }

    private lateinit var server: LyricsApiServer

    @Before
    fun setUp() {
        // Each test gets a new store folder and its own started server, and the app is pointed at
        // that server on the next line.
        server = LyricsApiServer(data, Files.createTempDirectory("store")).also { TestPort.start(it) }
        LyricsTestSupport.pointAppAt(server)
    }

    /**
     * Waits for the mode first and then for the page's title string, so both the mode and the
     * drawn page must match.
     */
    private fun assertShows(activity: LyricsActivity, mode: PageMode, title: Int) {
        runUntil { activity.pageMode == mode }
        runUntil { screenTexts(activity).contains(activity.getString(title)) }
    }

    @Test
    fun aSongNotStoredWithTheServerUnreachableShowsTheOfflinePage() {
        // Stopped before open, so a song that was never stored cannot be fetched and OFFLINE is
        // expected.
        server.stop()

        assertShows(open(song("the-quiet-hours", "never-saved")), PageMode.OFFLINE, R.string.lyrics_offline_title)
    }

    @Test
    fun anInstrumentalSongShowsTheInstrumentalPage() =
        assertShows(open(song("the-quiet-hours", "interlude")), PageMode.INSTRUMENTAL, R.string.lyrics_instrumental_title)

    @Test
    fun lyricsStruckForCopyrightShowTheUnauthorisedPage() =
        assertShows(open(song("the-quiet-hours", "borrowed-words")), PageMode.LYRICS_UNAUTHORIZED, R.string.lyrics_unauthorized_title)

    /**
     * no-such-song is absent from the JSON, so the server answers not found.
     */
    @Test
    fun aSongTheServerDoesNotHaveShowsTheNotFoundPage() =
        assertShows(open(song("the-quiet-hours", "no-such-song")), PageMode.LYRICS_NOT_FOUND, R.string.lyrics_not_found_title)

    @Test
    fun aServerFailingOnTheSongAndItsSearchShowsTheServerErrorPage() {
        // The name is set so the screen has something to search with after the song lookup fails,
        // and both failures together lead to SERVER_ERROR.
        val activity = open(song("the-quiet-hours", "broken-record").apply { name = "Broken Record" })

        assertShows(activity, PageMode.SERVER_ERROR, R.string.lyrics_server_error_title)
    }
}
