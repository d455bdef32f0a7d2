package com.fennenex.player.letras.lyricsactivity.presenter

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.AlbumActivity
import com.fennenex.player.letras.activities.OtherVideosActivity
import com.fennenex.player.letras.activities.bottomactionsheets.LyricsOptionsBottomActionSheetActivity
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.models.Playlist
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport.texts
import com.fennenex.player.letras.redirector.RedirectSource
import com.fennenex.player.letras.redirector.Redirector
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import stubs.youtubeplayer.YouTubePlayerPage
import unnamed.AppContextHolder
import unnamed.AudioSourceBottomSheetFragment
import unnamed.LyricsMedia
import unnamed.RemoteConfigHelper

/**
 * The lyrics screen's video panel in video mode: a song with no video, or not found, shows none, an open one leaves the lyrics below it,
 * the next song's video shows its own subtitles, the video closed and chosen again resyncs the full player, an earlier screen's late stop leaves the next link's video playing, and a video picked in Options > Videos or the Source sheet plays in the song's place; a suggestion saved for a device file. The API clients keep their first base URL for the process: own JVM (pom: own-process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [YouTubePlayerPage::class])
class LyricsVideoPanelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The data folder's copy: Silver Morning's video lasts 8 s, Paper Lanterns' has subtitles, a song has no video, a
            // song with a video no other test opens, and a song whose video Silver Morning's video search finds beside its own.
            val data = Files.createTempDirectory("data")
            Paths.get("stubs/lyrics-api/data").toFile().copyRecursively(data.toFile())
            val songs = JsonParser.parseString(Files.readString(data.resolve("songs.json"))).asJsonArray
            songs[0].asJsonObject.addProperty("duration", "0:08")
            songs[1].asJsonObject.add("subtitles", JsonParser.parseString("""{"yt-lantern2": [[0.0, 4.0, "Paper lanterns in the alley"]]}"""))
            songs.add(JsonParser.parseString("""{"id": 104, "dns": "the-harbour-lights", "url": "quiet-harbour", "name": "Quiet Harbour", "language": "en", "lyrics": "Quiet harbour in the evening"}"""))
            songs.add(JsonParser.parseString("""{"id": 106, "dns": "the-harbour-lights", "url": "silver-morning-pier-session", "name": "Silver Morning Pier Session", "language": "en", "youtubeId": "yt-silverpier", "duration": "4:02", "hits": 40, "lyrics": "Boards are creaking at the pier end"}"""))
            songs.add(JsonParser.parseString("""{"id": 105, "dns": "the-harbour-lights", "url": "tide-lines", "name": "Tide Lines", "language": "en", "youtubeId": "yt-tides05", "duration": "3:30", "lyrics": "Tide lines on the sand"}"""))
            Files.writeString(data.resolve("songs.json"), songs.toString())
            TestPort.start(LyricsApiServer(data, Files.createTempDirectory("store")))
            System.setProperty("remoteconfig.base_letras_api_url", "http://127.0.0.1:${TestPort.port}/v3/")
            System.setProperty("remoteconfig.base_youtube_api_url", "http://127.0.0.1:${TestPort.port}/")
        }

        /** The player started online. */
        @JvmStatic
        fun startPlayerOnline(): Application {
            val app = RuntimeEnvironment.getApplication()
            // As on a device, a screen's unbinding leaves the player service connected for the next screen.
            shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
            runBlocking { RemoteConfigHelper.init(app) }
            AppContextHolder.init(app)
            val network = app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
            PlayerTestSupport.startPlayer()
            return app
        }

        /** A link's lyrics screen, opened as the system delivers the link. */
        @JvmStatic
        fun openLink(app: Application, url: String): ActivityController<LyricsActivity> {
            val intent = runBlocking { Redirector(app).getIntent(Uri.parse(url), RedirectSource.ExternalUrl) }!!
            return Robolectric.buildActivity(LyricsActivity::class.java, intent).setup().visible()
        }
    }

    /**
     * The video page's bridge thread may still be handing the player a state (a song playing) as a test ends: what it posts to
     * the main thread runs in this test, not in the next one's start, where the system's services are not set up yet.
     */
    @After
    fun settleThePage() {
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A song without a video, opened by its link in video mode, shows its header and lyrics with no video over them. */
    @Test
    fun aSongWithoutAVideoShowsNoVideo() {
        val app = startPlayerOnline()
        val activity = openLink(app, "https://lyricsportal.example/the-harbour-lights/quiet-harbour/").get()

        LyricsTestSupport.runUntil { activity.facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO && texts(activity.window.decorView).contains("Quiet harbour in the evening") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).contains("Quiet Harbour"))
        assertFalse(activity.lyricsVideoView.isShown || activity.lyricsVideoViewShadow.isShown)
    }

    /** A link to a song the site doesn't have, opened in video mode, shows the not-found page with no video over it. */
    @Test
    fun aSongNotFoundShowsNoVideo() {
        val app = startPlayerOnline()
        val activity = openLink(app, "https://lyricsportal.example/the-harbour-lights/no-such-tune/").get()

        LyricsTestSupport.runUntil { activity.facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO && texts(activity.window.decorView).contains("Lyrics not found") }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.lyricsVideoView.isShown || activity.lyricsVideoViewShadow.isShown)
    }

    /** A song's video opens over the header: the lyrics start below it, with a strip of its shadow, not a layer over them. */
    @Test
    fun theOpenVideoLeavesTheLyricsBelowIt() {
        val app = startPlayerOnline()
        val activity = openLink(app, "https://lyricsportal.example/the-harbour-lights/paper-lanterns/").get()
        val video = activity.lyricsVideoView
        LyricsTestSupport.runUntil { video.isShown && video.height > 0 && texts(activity.lyricsPagerView).contains("Paper lanterns in the alley") }
        shadowOf(Looper.getMainLooper()).idle()
        val line = ArrayList<View>().also { activity.lyricsPagerView.findViewsWithText(it, "Paper lanterns in the alley", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

        assertTrue(top(line) >= top(video) + video.height && activity.lyricsVideoViewShadow.height < line.height)
    }

    /**
     * On a device file's not-found page a suggestion chosen shows its lyrics with the save-lyrics bar; saved, they are the file's,
     * the page opened again heads them with their own song and artist, and the file keeps its own name.
     */
    @Test
    fun aSuggestionSavedForADeviceFileBecomesItsLyrics() {
        startPlayerOnline()
        // The artist's words are in both suggestions' texts, so the search by artist and name still suggests them.
        val file = PlayerTestSupport.flacSong("Night", "Long Song")
        PlayerMediaBridge.getInstance().playerFacade!!.playPlaylistNext(Playlist(listOf(file)), false)
        val first = Robolectric.buildActivity(LyricsActivity::class.java).setup().visible()
        val page = first.get().window.decorView
        LyricsTestSupport.runUntil { texts(page).contains("Did you mean") }
        CatalogueTestSupport.tap(page, "Paper Lanterns")
        LyricsTestSupport.runUntil { texts(page).containsAll(listOf("Paper lanterns in the alley", "Save lyrics")) }
        CatalogueTestSupport.tap(page, "Save lyrics")

        assertTrue(PlayerMediaBridge.getInstance().playerFacade!!.currentSong?.songSlug == "paper-lanterns")
        // Opened again: a new lyrics page, and the file played again.
        first.pause().stop().destroy()
        val header = Robolectric.buildActivity(LyricsActivity::class.java).setup().visible().get().lyricsHeaderView
        PlayerMediaBridge.getInstance().playerFacade!!.playSongAt(0, false)
        LyricsTestSupport.runUntil { texts(header).containsAll(listOf("Paper Lanterns", "The Harbour Lights")) }
        assertTrue(file.name == "Night" && !texts(header).contains("Long Song"))
    }

    /** An album played in video mode: when its first song's video ends, the next song's video shows its own subtitles. */
    @Test
    fun theNextSongsVideoShowsItsOwnSubtitles() {
        val app = startPlayerOnline()
        val intent = Intent(app, AlbumActivity::class.java).putExtra("ek_album_source", Media.Source.LETRAS).putExtra("ek_album_source_id", "the-harbour-lights/tides")
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().visible().get()
        LyricsTestSupport.runUntil { texts(album.window.decorView).contains("Silver Morning") }
        CatalogueTestSupport.tap(album.window.decorView, "Silver Morning")
        var opened: Intent? = null
        LyricsTestSupport.runUntil { opened = shadowOf(app).nextStartedActivity; opened != null }
        val subtitles = Robolectric.buildActivity(LyricsActivity::class.java, opened).setup().visible().get().findViewById<View>(R.id.subtitles_view)

        LyricsTestSupport.runUntil { texts(subtitles).contains("Paper lanterns in the alley") }
    }

    /** A link opened after one to a song without a video and one to a song not found, which leave the video player in error, plays its video at once. */
    @Test
    fun aLinkAfterSongsWithoutAVideoPlaysItsVideo() {
        val app = startPlayerOnline()
        val first = openLink(app, "https://lyricsportal.example/the-harbour-lights/quiet-harbour/").get()
        LyricsTestSupport.runUntil { first.facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO && texts(first.window.decorView).contains("Quiet harbour in the evening") }
        val missing = openLink(app, "https://lyricsportal.example/the-harbour-lights/no-such-tune/").get()
        LyricsTestSupport.runUntil { texts(missing.window.decorView).contains("Lyrics not found") && missing.facade?.isInError() == true }
        val next = openLink(app, "https://lyricsportal.example/the-harbour-lights/silver-morning/").get()

        LyricsTestSupport.runUntil { next.facade?.videoPlayer?.getCurrentVideoId() == "yt-silver01" && next.facade?.isPlaying() == true }
    }

    /**
     * The video closed and chosen again in the Source sheet: the full player syncs with the video's player again, as
     * its Queue button (off in lyrics mode) shows; the sync is what attaches its time.
     */
    @Test
    fun theVideoChosenAgainAfterItsCloseSyncsTheFullPlayer() {
        val app = startPlayerOnline()
        val activity = openLink(app, "https://lyricsportal.example/the-harbour-lights/paper-lanterns/").get()
        val player = activity.findViewById<View>(R.id.player_container)
        val queue = player.findViewById<View>(R.id.playlist_button)
        LyricsTestSupport.runUntil { activity.facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO && queue.isEnabled }
        activity.findViewById<View>(R.id.video_button_exit).performClick()
        LyricsTestSupport.runUntil { !queue.isEnabled }

        player.findViewById<View>(R.id.player_source_button).performClick()
        var sheet: View? = null
        LyricsTestSupport.runUntil { sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudioSourceBottomSheetFragment>().firstOrNull()?.view; sheet?.let { texts(it).contains("The Harbour Lights - Paper Lanterns") } == true }
        CatalogueTestSupport.tap(sheet!!, "The Harbour Lights - Paper Lanterns")

        LyricsTestSupport.runUntil { queue.isEnabled }
    }

    /** A link opened again, its song now saved in the app's database (whose row keeps no video id), plays its video again. */
    @Test
    fun aLinkOpenedAgainPlaysItsVideoAgain() {
        val app = startPlayerOnline()
        val link = "https://lyricsportal.example/the-harbour-lights/paper-lanterns/"
        val first = openLink(app, link)
        LyricsTestSupport.runUntil { first.get().facade?.videoPlayer?.getCurrentVideoId() == "yt-lantern2" && first.get().facade?.isPlaying() == true }
        first.pause().stop().destroy()
        val again = openLink(app, link).get()

        LyricsTestSupport.runUntil { again.facade?.videoPlayer?.getCurrentVideoId() == "yt-lantern2" && again.facade?.isPlaying() == true }
    }

    /** Back from a playing video's screen and another link opened at once: the earlier screen's stop and destroy, arriving after the new screen started, leave the new video playing. */
    @Test
    fun anEarlierScreensLateStopLeavesTheNextLinksVideoPlaying() {
        val app = startPlayerOnline()
        val first = openLink(app, "https://lyricsportal.example/rio-azul/cancao-do-vento/")
        LyricsTestSupport.runUntil { first.get().facade?.isPlaying() == true }
        first.get().finish()
        first.pause()
        val second = openLink(app, "https://lyricsportal.example/the-harbour-lights/tide-lines/").get()
        first.stop().destroy()
        LyricsTestSupport.runUntil { second.facade?.videoPlayer?.getCurrentVideoId() == "yt-tides05" && second.facade?.isPlaying() == true }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(second.facade!!.isPlaying())
    }

    /**
     * Options > Videos on a song's playing video: the other video picked plays in the video panel, under the song's lyrics;
     * back from the sheet picks nothing. Each sheet's result goes back to the page as the system hands it; a screen tall
     * enough that each sheet, opened below a screen width's offset, shows all its rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun aVideoPickedInOtherVideosPlaysUnderTheSongsLyrics() {
        val app = startPlayerOnline()
        val activity = openLink(app, "https://lyricsportal.example/the-harbour-lights/silver-morning/").get()
        LyricsTestSupport.runUntil { activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-silver01" && activity.facade?.isPlaying() == true }
        fun otherVideos(pick: (OtherVideosActivity) -> Unit) {
            activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.options_button).performClick()
            val options = shadowOf(activity).nextStartedActivityForResult.intent
            val optionsSheet = Robolectric.buildActivity(LyricsOptionsBottomActionSheetActivity::class.java, options).setup().visible().get()
            CatalogueTestSupport.tap(optionsSheet.window.decorView, "Videos")
            shadowOf(activity).receiveResult(options, shadowOf(optionsSheet).resultCode, shadowOf(optionsSheet).resultIntent)
            val videos = shadowOf(activity).nextStartedActivityForResult.intent
            val sheet = Robolectric.buildActivity(OtherVideosActivity::class.java, videos).setup().visible().get()
            LyricsTestSupport.runUntil { texts(sheet.window.decorView).contains("The Harbour Lights - Silver Morning Pier Session") }
            pick(sheet)
            shadowOf(activity).receiveResult(videos, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        }

        otherVideos { CatalogueTestSupport.tap(it.window.decorView, "The Harbour Lights - Silver Morning Pier Session") }
        LyricsTestSupport.runUntil { activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-silverpier" && activity.facade!!.isPlaying() && activity.facade!!.getPosition() > 2000 }
        // The page keeps the song's lyrics; the song's video's subtitles don't run on over the other video.
        assertTrue(texts(activity.lyricsPagerView).contains("Silver morning on the water") && texts(activity.findViewById(R.id.subtitles_view)).all { it.isEmpty() })
        otherVideos { it.onBackPressed() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-silverpier" && activity.facade?.isPlaying() == true)
    }

    /** Options > Videos on another app's song (read mode): the other video picked plays, not the song's own, and read mode is left. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun aVideoPickedInOtherVideosOnAnotherAppsSongPlaysThatVideo() {
        startPlayerOnline()
        val activity = LyricsTestSupport.open(LyricsMedia("Silver Morning", "The Harbour Lights", "com.spotify.music").apply { artistSlug = "the-harbour-lights"; songSlug = "silver-morning" }, fromOtherPlayer = true)
        val warning = "These lyrics follow the song playing in another app."
        LyricsTestSupport.runUntil { texts(activity.window.decorView).containsAll(listOf("Silver morning on the water", warning)) }
        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.options_button).performClick()
        val options = shadowOf(activity).nextStartedActivityForResult.intent
        val optionsSheet = Robolectric.buildActivity(LyricsOptionsBottomActionSheetActivity::class.java, options).setup().visible().get()
        CatalogueTestSupport.tap(optionsSheet.window.decorView, "Videos")
        shadowOf(activity).receiveResult(options, shadowOf(optionsSheet).resultCode, shadowOf(optionsSheet).resultIntent)
        val videos = shadowOf(activity).nextStartedActivityForResult.intent
        val sheet = Robolectric.buildActivity(OtherVideosActivity::class.java, videos).setup().visible().get()
        LyricsTestSupport.runUntil { texts(sheet.window.decorView).contains("The Harbour Lights - Silver Morning Pier Session") }
        CatalogueTestSupport.tap(sheet.window.decorView, "The Harbour Lights - Silver Morning Pier Session")
        shadowOf(activity).receiveResult(videos, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        LyricsTestSupport.runUntil { activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-silverpier" && activity.facade!!.isPlaying() && activity.facade!!.getPosition() > 2000 }
        assertTrue(warning !in texts(activity.window.decorView) && texts(activity.findViewById(R.id.subtitles_view)).all { it.isEmpty() })
    }

    /**
     * The panel's full-screen button on a song with subtitles, the phone turned as the system turns it for the page's request:
     * the video fills the turned screen, immersive, with its exit button and the song's subtitles on it; the button again
     * turns it back to the portrait page, the video under the header's strip over the lyrics, still playing.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theFullScreenButtonShowsTheVideoAcrossTheTurnedScreen() {
        val app = startPlayerOnline()
        val page = openLink(app, "https://lyricsportal.example/the-harbour-lights/paper-lanterns/")
        val activity = page.get()
        val button = activity.findViewById<View>(R.id.video_button_fullscreen)
        LyricsTestSupport.runUntil { activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-lantern2" && activity.facade?.isPlaying() == true }
        fun tapAndTurn(orientation: String) {
            button.performClick()
            RuntimeEnvironment.setQualifiers(orientation)
            page.configurationChange(app.resources.configuration)
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun onScreen(view: View) = view.isShown && Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val video = activity.lyricsVideoView

        tapAndTurn("+land")
        assertTrue(video.width == 891 && video.height == 411 && top(video) == 0 && activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        assertTrue(onScreen(button) && texts(activity.findViewById(R.id.subtitles_view)).contains("Paper lanterns in the alley") && onScreen(activity.findViewById(R.id.subtitles_view)))
        tapAndTurn("+port")
        assertTrue(video.width == 411 && top(video) == top(activity.lyricsHeaderView) + activity.resources.getDimensionPixelSize(R.dimen.toolbar_height) && activity.lyricsPagerView.isShown && activity.facade!!.isPlaying())
    }

    /**
     * The Source sheet's YouTube list on a song's playing video: another video picked plays in the video panel, under the song's
     * lyrics. The page's clock stands while the sheet searches, so the song's 8 s video doesn't end first.
     */
    @Test
    fun aVideoPickedInTheSourceSheetPlaysUnderTheSongsLyrics() {
        startPlayerOnline()
        val activity = LyricsTestSupport.open(LyricsTestSupport.song("the-harbour-lights", "silver-morning").apply { setName("Silver Morning"); setArtistName("The Harbour Lights"); youtubeId = "yt-silver01" })
        activity.findViewById<View>(R.id.play_pause_button).performClick()
        LyricsTestSupport.runUntil { activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-silver01" && activity.facade?.isPlaying() == true }
        activity.findViewById<View>(R.id.player_container).findViewById<View>(R.id.player_source_button).performClick()
        var sheet: View? = null
        PlayerTestSupport.runUntil { sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudioSourceBottomSheetFragment>().firstOrNull()?.view; sheet?.let { texts(it).contains("The Harbour Lights - Silver Morning Pier Session") } == true }
        CatalogueTestSupport.tap(sheet!!, "The Harbour Lights - Silver Morning Pier Session")

        LyricsTestSupport.runUntil { activity.facade?.videoPlayer?.getCurrentVideoId() == "yt-silverpier" && activity.facade!!.isPlaying() && activity.facade!!.getPosition() > 2000 }
        assertTrue(texts(activity.lyricsPagerView).contains("Silver morning on the water") && texts(activity.findViewById(R.id.subtitles_view)).all { it.isEmpty() })
    }
}
