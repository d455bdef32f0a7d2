package com.fennenex.player.letras.lyricsactivity.presenter

import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.api.LyricsLoadingCenter
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.texts
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.fennenex.player.letras.backend.api.LocationApi
import com.fennenex.player.letras.backend.api.LocationManager
import com.fennenex.player.letras.backend.api.YoutubeApi
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.youtubeplayer.YouTubePlayerPage
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import unnamed.AppContextHolder
import unnamed.LetrasSong
import unnamed.RemoteConfigHelper

/**
 * A song's hit, logged when its lyrics open, is posted to the lyrics API stand-in, which stores it;
 * a video search finds the data folder's videos; the location answers the app's locale; a song's video plays above its
 * lyrics with its subtitles. The hits and YouTube clients keep its first base URL for the process: own JVM (pom: own-process).
 */
@RunWith(RobolectricTestRunner::class)
class SongHitTest {

    companion object {
        private val store: Path = Files.createTempDirectory("store")

        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestPort.start(LyricsApiServer(Paths.get("stubs/lyrics-api/data"), store))
            System.setProperty("remoteconfig.base_letras_api_url", "http://127.0.0.1:${TestPort.port}/v3/")
            System.setProperty("remoteconfig.base_youtube_api_url", "http://127.0.0.1:${TestPort.port}/")
        }
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theHitOfASongWhoseLyricsOpenedReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { RemoteConfigHelper.init(app) }
        AppContextHolder.init(app)
        val song = LetrasSong().apply { setArtistDns("rio-azul"); setUrl("cancao-do-vento") }
        var error: RetrofitError? = null
        LyricsLoadingCenter.requestLyrics(app, song, object : LyricsLoadingCenter.LyricsListener {
            override fun onSuccess(request: LyricsLoadingCenter.LyricsRequest) { error = RetrofitError.NO_ERROR }
            override fun onError(error2: RetrofitError) { error = error2 }
        })
        runUntil { error != null }
        val lyrics = song.songLyrics as Song2

        runBlocking { sendSongHitSuspend(lyrics, null, AnalyticsMgrCommon.LyricsSourceAction.TOP_SONGS) }
        val hits = store.resolve("hits.log")
        runUntil { Files.exists(hits) && Files.readString(hits).contains("\"songId\":${lyrics.songId}") }
        assertTrue(Files.exists(hits) && Files.readString(hits).contains("\"songId\":${lyrics.songId}"))
    }

    @Test
    fun aVideoSearchFindsTheSongsVideosWithTheirViews() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { RemoteConfigHelper.init(app) }
        var found: List<YTSearchResult>? = null
        YoutubeApi.getInstance(app).search("night long", null, object : YoutubeApi.SearchListener {
            override fun onError(error: RetrofitError, query: String) { found = emptyList() }
            override fun onSearchLoaded(searchResult: ArrayList<out YTSearchResult>, statistics: YTSearchResult?, query: String) { found = searchResult }
        })
        runUntil { found != null }
        assertEquals(setOf("yt-vento003", "yt-lantern2"), found!!.map { it.videoId }.toSet())
        assertTrue(found!!.all { it.viewCount > 0 })
    }

    @Test
    fun theLocationComesBackForTheLocaleTheAppSends() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { RemoteConfigHelper.init(app) }
        val location = runBlocking { LocationApi.instance(app) }.getLocation().execute().body()!!
        assertEquals(LocationManager.getInstance(app).locale, location.locale.locale)
    }

    /**
     * A song's link plays its video above the lyrics (the YouTube page's stand-in plays it as the clock goes): the
     * video's subtitles follow it line by line, the screen coming back leaves its time alone, and it keeps playing past
     * the second line's end.
     */
    @Test
    @Config(shadows = [YouTubePlayerPage::class])
    fun aSongsVideoShowsItsSubtitlesLineByLineAsItPlays() {
        val app = LyricsVideoPanelTest.startPlayerOnline()
        val screen = LyricsVideoPanelTest.openLink(app, "https://lyricsportal.example/the-harbour-lights/silver-morning/")
        val subtitles = screen.get().findViewById<View>(R.id.subtitles_view)

        LyricsTestSupport.runUntil { texts(subtitles).contains("Silver morning on the water") }
        LyricsTestSupport.runUntil { texts(subtitles).contains("Gulls are calling from the pier") }
        // The screen comes back (Options opened and closed): a second on, the video is still at its line.
        screen.pause().stop().restart().start().resume()
        val back = SystemClock.uptimeMillis()
        LyricsTestSupport.runUntil { SystemClock.uptimeMillis() >= back + 1000 }
        assertTrue(texts(subtitles).contains("Gulls are calling from the pier"))
        // The second line ends at 7.2 s of the video.
        LyricsTestSupport.runUntil { texts(subtitles).none { it.isNotBlank() } }
    }
}
