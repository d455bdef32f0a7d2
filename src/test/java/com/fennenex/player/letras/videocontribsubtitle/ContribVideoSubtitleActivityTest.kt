package com.fennenex.player.letras.videocontribsubtitle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.player.letras.R
import com.fennenex.player.letras.appstartup.CCIDManagerInitializer
import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsTestSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.teachers.teachers.pixelInWindow
import com.talmeto.utilccid.CCIDManager
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface.YoutubeState
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import stubs.lyricsapi.LyricsApiServer
import stubs.lyricsapi.TestPort
import stubs.youtubeplayer.YouTubePlayerPage
import unnamed.AppContextHolder
import unnamed.AuthManager
import unnamed.JsBridge
import com.fennenex.loginccid.Activities.LoginCCIDActivity
import unnamed.RemoteConfigHelper
import unnamed.Subtitle2
import unnamed.SubtitleDatabaseHelper

/**
 * Timing a song's lyrics against its video on the contribution screen, with the player running
 * and the video's page driven through the app's own JavaScript bridge: the song fetched from the
 * lyrics-API stand-in, lines recorded, previewed, a local draft kept, then sent (logged in on the
 * account stand-in) to the stand-in, which stores it, and the thank-you screen; logged out, the
 * send opens the login; an existing subtitle goes back as a correction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ContribVideoSubtitleActivityTest {

    companion object {
        private lateinit var accounts: Process
        private val store: Path = Files.createTempDirectory("store")

        @BeforeClass
        @JvmStatic
        fun startServers() {
            TestPort.start(LyricsApiServer(Paths.get("stubs/lyrics-api/data"), store))
            val data = File(System.getProperty("java.io.tmpdir"), "accounts-" + System.nanoTime())
            File("stubs/accounts-api/data").copyRecursively(data)
            accounts = ProcessBuilder("python3", "stubs/accounts-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            val port = accounts.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            System.setProperty("remoteconfig.accounts_graphql_url", "http://127.0.0.1:$port/api/graphql")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            accounts.destroy()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var page: JsBridge

    @Before
    fun setUp() {
        val base = "http://127.0.0.1:${TestPort.port}/v3/"
        System.setProperty("remoteconfig.base_letras_api_url", base)
        System.setProperty("remoteconfig.base_youtube_api_url", base)
        runBlocking { RemoteConfigHelper.init(app) }
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AppContextHolder.init(app)
        CCIDManagerInitializer().create(app)
        LyricsTestSupport.runUntil { CCIDManager.isInitialized() }
        PlayerTestSupport.startPlayer()
        page = JsBridge(PlayerMediaBridge.getInstance().playerService!!.youTubePlayer!!)
    }

    private fun logIn() {
        val code = arrayOfNulls<ApiCode>(1)
        AuthManager.signInWithEmail("ana@academy.example", "secret123", object : AuthManager.AuthListener {
            override fun onRequestResult(code2: ApiCode, result2: Any?) {
                code[0] = code2
            }
        })
        LyricsTestSupport.runUntil { code[0] != null }
        assertEquals(ApiCode.NO_ERROR, code[0])
    }

    /** The screen as the app opens it, at the start of subtitling once the video can play. */
    private fun subtitling(videoId: String, dns: String, url: String): ActivityController<ContribVideoSubtitleActivity> {
        val intent = ContribVideoSubtitleActivity.createIntent(app, videoId, dns, url, null)
        val controller = Robolectric.buildActivity(ContribVideoSubtitleActivity::class.java, intent).setup().visible()
        val activity = controller.get()
        val start = activity.findViewById<View>(R.id.start_subtitling_button)
        LyricsTestSupport.runUntil { start.isShown }
        // The page reports the video it was given to cue.
        page.onPlayerStateChanged(YoutubeState.UNSTARTED.eventValue)
        page.onPlayerStateChanged(YoutubeState.CUED.eventValue)
        start.performClick()
        // The three-second countdown, then subtitling.
        LyricsTestSupport.runUntil { activity.findViewById<View>(R.id.rec_button).isEnabled }
        return controller
    }

    /** The site's contribution link without a video id (a route the app takes) closes the screen. */
    @Test
    fun withoutAVideoTheScreenCloses() {
        val intent = ContribVideoSubtitleActivity.createIntent(app, "", "rio-azul", "cancao-do-vento", "en")
        val controller = Robolectric.buildActivity(ContribVideoSubtitleActivity::class.java, intent).create()
        assertTrue(controller.get().isFinishing)
        // As on a device, a screen that finishes in onCreate goes straight to onDestroy.
        controller.destroy()
    }

    /** Holds the record button from [fromS] to [toS] seconds of the video. */
    private fun record(activity: ContribVideoSubtitleActivity, fromS: Float, toS: Float) {
        val rec = activity.findViewById<View>(R.id.rec_button)
        page.onCurrentTimeChanged(fromS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val t = SystemClock.uptimeMillis()
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        page.onCurrentTimeChanged(toS)
        shadowOf(Looper.getMainLooper()).idle()
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The back arrow (its centre) against what it stands on (a pixel in from its start edge). */
    private fun assertArrowShows(arrow: View) = assertTrue(ColorUtils.calculateContrast(arrow.pixelInWindow(), arrow.pixelInWindow(dx = 1)) > 3)

    /**
     * Each text that shows on the page reads on what it stands on (4.5:1: its colour against the pixel inside its top-left
     * corner), a button's icon on the button, and the controls' icons on the page (3:1).
     */
    private fun assertPageReads(activity: ContribVideoSubtitleActivity) {
        // The controls fade in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView as ViewGroup
        val window = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        fun under(view: View) = Rect().also { view.getDrawingRect(it); root.offsetDescendantRectToMyCoords(view, it) }.let { window.getPixel(it.left + 1, it.top + 1) }
        for (text in root.allViews.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }) {
            assertTrue("${text.text}", ColorUtils.calculateContrast(text.currentTextColor, under(text)) >= 4.5)
            (text.compoundDrawables[0] as? BitmapDrawable)?.bitmap?.let {
                assertTrue("${text.text}", ColorUtils.calculateContrast(it.getPixel(it.width / 2, it.height / 2), under(text)) >= 3)
            }
        }
        val page = under(activity.findViewById(R.id.controls_container))
        for (icon in listOf(R.id.correct_button, R.id.play_pause_button, R.id.rec_button).map { activity.findViewById<View>(it) }.filter { it.isShown }) {
            assertTrue("$icon", ColorUtils.calculateContrast(icon.pixelInWindow(dx = 4), page) >= 3)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun timedLinesArePreviewedKeptAsADraftSentAndThanked() {
        logIn()
        val first = subtitling("yt-lantern2", "the-harbour-lights", "paper-lanterns")
        record(first.get(), 1f, 3f)
        assertEquals(1, first.get().adapterController.recordedCount)
        // Leaving the screen keeps the timing as a local draft, which the screen opens again.
        first.pause().stop().destroy()
        var drafts: List<Subtitle2>? = null
        SubtitleDatabaseHelper.getSubtitlesForVideo("yt-lantern2", 102).executeAsync { drafts = (it as? AsyncQuery.Result.Success)?.value }
        LyricsTestSupport.runUntil { drafts != null }
        assertEquals(1, drafts!!.single().lines.count { it.hasTimeRange() })
        val activity = subtitling("yt-lantern2", "the-harbour-lights", "paper-lanterns").get()
        assertEquals(1, activity.adapterController.recordedCount)
        // The back arrow shows over the black video, as on the purple thank-you page below.
        assertArrowShows(activity.findViewById(R.id.home_up_button))

        // The second line, tapped, is timed next.
        val lines = activity.findViewById<RecyclerView>(R.id.recycler_view)
        LyricsTestSupport.runUntil { lines.findViewHolderForAdapterPosition(1) != null }
        lines.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        record(activity, 4f, 6f)
        // The selected line and its times on its band, a timed line and the untimed ones, Preview and Send, the controls.
        assertPageReads(activity)
        activity.findViewById<View>(R.id.preview).performClick()
        // The preview shows the timed line the video is at.
        page.onCurrentTimeChanged(5f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Light the way when night is long", activity.findViewById<TextView>(R.id.preview_lyrics_line).text.toString())
        assertPageReads(activity)
        assertTrue(activity.findViewById<View>(R.id.submit_button).isShown)
        activity.findViewById<View>(R.id.submit_button).performClick()

        LyricsTestSupport.runUntil { activity.isFinishing }
        val sent = Files.readAllLines(store.resolve("contrib-subtitle-new.log")).last()
        assertTrue(sent, sent.contains("yt-lantern2") && sent.contains("Paper lanterns in the alley") && sent.contains("Light the way"))
        // Lines left untimed are not sent.
        assertFalse(sent, sent.contains("Hold my hand"))
        val thanks = shadowOf(activity).nextStartedActivity
        assertEquals(ContribVideoSubtitleFeedbackActivity::class.java.name, thanks.component?.className)
        val feedback = Robolectric.buildActivity(ContribVideoSubtitleFeedbackActivity::class.java, thanks).setup().get()
        assertTrue(feedback.findViewById<TextView>(R.id.title).text.contains("Ana"))
        assertArrowShows(feedback.findViewById(R.id.back_arrow))

        // The video's subtitles now hold the sender's pending one, as the subtitles over the video fetch them.
        var pending: List<Subtitle2>? = null
        SubtitlesFetcher().fetch(102, "yt-lantern2", emptyList(), object : SubtitlesFetcher.SubtitlesListener {
            override fun onSubtitlesLoaded(approved: List<Subtitle2>?, pending2: List<Subtitle2>?, unfinished: List<Subtitle2>?) {
                pending = pending2
            }

            override fun onError(error: SubtitlesFetcher.Error) = Unit
        })
        LyricsTestSupport.runUntil { pending != null }
        assertEquals(1, pending!!.single().userId) // Ana's account
    }

    /** Under Dark the page stays white, and what it shows reads on it: untimed, selected and timed lines, the preview. */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun underDarkThePagesTextsLinesAndControlsRead() {
        val activity = subtitling("yt-vento003", "rio-azul", "cancao-do-vento").get()
        assertPageReads(activity)
        record(activity, 1f, 3f)
        assertPageReads(activity)
        activity.findViewById<View>(R.id.preview).performClick()
        page.onCurrentTimeChanged(2f)
        shadowOf(Looper.getMainLooper()).idle()
        assertPageReads(activity)
    }

    /**
     * Against the YouTube page's stand-in, which plays the video as the clock goes: the editor gets ready once the
     * page has cued the video, and a line held for two seconds of the playing video is timed about two seconds long.
     */
    @Test
    @Config(shadows = [YouTubePlayerPage::class])
    fun withThePlayingVideoALineHeldForTwoSecondsIsTimedAboutTwoSecondsLong() {
        val intent = ContribVideoSubtitleActivity.createIntent(app, "yt-lantern2", "the-harbour-lights", "paper-lanterns", null)
        val activity = Robolectric.buildActivity(ContribVideoSubtitleActivity::class.java, intent).setup().visible().get()
        LyricsTestSupport.runUntil { activity.findViewById<View>(R.id.seek_bar).isEnabled }
        assertEquals("04:05", activity.findViewById<TextView>(R.id.seek_bar_video_duration).text.toString())
        activity.findViewById<View>(R.id.start_subtitling_button).performClick()
        val rec = activity.findViewById<View>(R.id.rec_button)
        val video = PlayerMediaBridge.getInstance().playerService!!.youTubePlayer!!
        LyricsTestSupport.runUntil { rec.isEnabled && video.bufferedPosition > 0 }

        // A tenth of a second of the clock; the page reports its positions from its own thread, until it has caught up.
        fun tick() {
            var last = video.bufferedPosition
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val deadline = System.currentTimeMillis() + 60_000
            while (video.bufferedPosition == last && System.currentTimeMillis() < deadline) Thread.sleep(2)
            do {
                last = video.bufferedPosition
                Thread.sleep(20)
            } while (video.bufferedPosition != last)
        }
        tick()
        val t = SystemClock.uptimeMillis()
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        repeat(20) { tick() }
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        val line = activity.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        fun ms(id: Int) = line.findViewById<TextView>(id).text.split(":", ".").let { (m, s, d) -> m.toLong() * 60_000 + s.toLong() * 1000 + d.toLong() * 100 }
        val length = ms(R.id.end_time) - ms(R.id.begin_time)
        // Positions come every tenth of a second, shown to the tenth.
        assertTrue("$length ms", length in 1800..2400)
    }

    @Test
    fun sendingLoggedOutOpensTheLoginAndSendsOnReturnLoggedIn() {
        AuthManager.signOut()
        val controller = subtitling("yt-vento003", "rio-azul", "cancao-do-vento")
        val activity = controller.get()
        record(activity, 1f, 3f)
        activity.findViewById<View>(R.id.preview).performClick()
        activity.findViewById<View>(R.id.submit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginCCIDActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        logIn()
        controller.pause().resume()
        LyricsTestSupport.runUntil { activity.isFinishing }
        assertTrue(Files.readAllLines(store.resolve("contrib-subtitle-new.log")).last().contains("yt-vento003"))
    }

    @Test
    fun anExistingSubtitleRetimedIsSentAsACorrection() {
        logIn()
        val activity = subtitling("yt-silver01", "the-harbour-lights", "silver-morning").get()
        // The song's approved subtitle, with its two timed lines.
        assertEquals(2, activity.adapterController.recordedCount)
        record(activity, 0.5f, 3f)
        activity.findViewById<View>(R.id.preview).performClick()
        activity.findViewById<View>(R.id.submit_button).performClick()

        LyricsTestSupport.runUntil { activity.isFinishing }
        val sent = Files.readAllLines(store.resolve("contrib-subtitle-correction.log")).last()
        assertTrue(sent, sent.contains("yt-silver01") && sent.contains("Silver morning on the water"))
    }

    /** Lines dragged by the finger stay where it left them as the video goes on, with the way back to the selected line. */
    @Test
    fun linesDraggedStayWhereTheFingerLeftThemAsTheVideoGoesOn() {
        val activity = subtitling("yt-lantern2", "the-harbour-lights", "paper-lanterns").get()
        val lines = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val t = SystemClock.uptimeMillis()
        lines.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        for (y in 380 downTo 200 step 20) lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 400L - y, MotionEvent.ACTION_MOVE, 100f, y.toFloat(), 0))
        lines.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 100f, 200f, 0))
        page.onCurrentTimeChanged(2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.skip_to_selected_line_button).visibility)
    }
}
