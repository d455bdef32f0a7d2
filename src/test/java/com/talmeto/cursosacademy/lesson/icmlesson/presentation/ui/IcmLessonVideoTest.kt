package com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui

import android.view.View
import android.widget.SeekBar
import com.google.gson.JsonParser
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity
import com.talmeto.videoplayer.customviews.VideoPlayerView
import host.PlayingAudioTrack
import host.Services
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.youtubeplayer.YouTubePlayerPage
import unnamed.AppConfig
import unnamed.IcmApi

/**
 * A song lesson whose video is on YouTube (its player page's stand-in plays it): the lesson's own controls pause it,
 * seek and go back ten seconds, its end marks the lesson watched and leaving stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp", shadows = [YouTubePlayerPage::class, Services::class])
class IcmLessonVideoTest {

    // "Open Heart" (12) gets a three-minute YouTube video.
    private val screens = CoursesScreens(subscriber = true) { text ->
        JsonParser.parseString(text).asJsonObject.apply {
            getAsJsonArray("icmSections").map { it.asJsonObject }.single { it["id"].asInt == 12 }.add("parts", JsonParser.parseString(
                """[{"id": 1201, "type": "lesson", "video": {"duration": 180, "id": 1201, "status": 1, "thumbs": {"lg": null},
                   "title": "Open Heart", "url": "https://www.youtube.com/watch?v=vid101"}}]"""))
        }.toString()
    }

    @After
    fun stop() = screens.stop()

    @Test
    fun aSongLessonsYoutubeVideoTakesTheLessonsControlsAndItsEndIsStored() {
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val lesson = Robolectric.buildActivity(IcmLessonActivity::class.java,
            IcmLessonActivity.newIntent(12, RuntimeEnvironment.getApplication())).setup()
        val page = lesson.get()
        screens.waitFor(page) { page.player?.isPlaying() == true && page.player!!.getPosition() >= 2 }
        val player = page.player!!
        // Playing, the lesson's controls are there (not a spinner left by the buffering before it).
        assertEquals(VideoPlayerView.State.VIDEO_PLAYING, player.getPlayerState())

        page.findViewById<View>(unnamed.R.id.lesson_video_play_pause).performClick()
        screens.waitFor(page) { !player.isPlaying() }
        assertFalse(player.isPlaying())

        // The bar dropped at its middle goes to 1:30; ten seconds back from there is 1:20.
        val bar = page.findViewById<SeekBar>(unnamed.R.id.lesson_video_seek_bar)
        val seek = { at: Int -> bar.progress = at; shadowOf(bar).onSeekBarChangeListener.run { onProgressChanged(bar, at, true); onStopTrackingTouch(bar) } }
        seek(bar.max / 2)
        screens.waitFor(page) { player.getPosition() == 90L }
        assertEquals(90L, player.getPosition())
        page.findViewById<View>(unnamed.R.id.lesson_video_rewind).performClick()
        screens.waitFor(page) { player.getPosition() == 80L }
        assertEquals(80L, player.getPosition())

        // Played to its end: the song lesson is stored as watched.
        page.findViewById<View>(unnamed.R.id.lesson_video_play_pause).performClick()
        seek(bar.max * 99 / 100)
        val api = AppConfig.getInstance().retrofit().create(IcmApi::class.java)
        screens.waitFor(page) { runBlocking { api.getIcmSection(12) }.body()!!.progress.percentage == 100f }
        assertEquals(100f, runBlocking { api.getIcmSection(12) }.body()!!.progress.percentage)

        // Played again and left: it stops.
        page.findViewById<View>(unnamed.R.id.lesson_video_play_pause).performClick()
        screens.waitFor(page) { player.isPlaying() }
        lesson.pause().stop().destroy()
        screens.waitFor(page) { !player.isPlaying() }
        assertFalse(player.isPlaying())
        // Watched to its end, it stays finished.
        assertEquals(100f, runBlocking { api.getIcmSection(12) }.body()!!.progress.percentage)
    }

    /** "Song of Love" (11, its HLS video of 4:00) left at 2:00 stores half of it watched. */
    @Test
    @Config(shadows = [PlayingAudioTrack::class])
    fun aSongLessonLeftMidwayStoresItsPartWatched() {
        System.setProperty("host.hosts", "sandbox.example=127.0.0.1:${screens.port}")
        host.Device.hosts()
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val lesson = Robolectric.buildActivity(IcmLessonActivity::class.java,
            IcmLessonActivity.newIntent(11, RuntimeEnvironment.getApplication())).setup()
        val page = lesson.get()
        screens.waitFor(page) { page.player?.isPlaying() == true }
        val bar = page.findViewById<SeekBar>(unnamed.R.id.lesson_video_seek_bar)
        bar.progress = bar.max / 2
        shadowOf(bar).onSeekBarChangeListener.run { onProgressChanged(bar, bar.max / 2, true); onStopTrackingTouch(bar) }
        screens.waitFor(page) { page.player!!.getPosition() >= 120 }

        lesson.pause()
        val api = AppConfig.getInstance().retrofit().create(IcmApi::class.java)
        screens.waitFor(page) { runBlocking { api.getIcmSection(11) }.body()!!.progress.percentage > 0f }
        assertEquals(50f, runBlocking { api.getIcmSection(11) }.body()!!.progress.percentage, 2f)
    }
}
