package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.exoplayer2.ui.PlayerView
import com.talmeto.cursosacademy.CoursesScreens
import host.PlayingAudioTrack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppConfig
import unnamed.CoursesAcademyApi

/** A subscriber's lesson video, played from the Academy stand-in, under the lesson's own controls. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LessonVideoTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    /**
     * The lesson's video played from the stand-in (as -Dhost.hosts serves it to the start command): its own controls
     * pause and play it, its bar seeks where it is dropped, its end counts the lesson watched and the button plays it
     * again, and leaving the lesson stops it.
     */
    @Test
    @Config(shadows = [PlayingAudioTrack::class])
    fun theLessonsOwnControlsPauseSeekAndReplayItsVideoAndLeavingStopsIt() {
        System.setProperty("host.hosts", "sandbox.example=127.0.0.1:${screens.port}")
        host.Device.hosts()
        val activity = screens.openLesson("English through songs", "Introducing yourself")
        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        screens.waitFor(activity) { (page() as? LessonFragment)?.player?.isPlayerReady() == true }
        val page = page() as LessonFragment
        val player = page.player!!
        val view = page.requireView()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Only the lesson's controls: ExoPlayer's own stay off.
        assertFalse(views(view).filterIsInstance<PlayerView>().single().useController)

        val playPause = view.findViewById<View>(unnamed.R.id.lesson_video_play_pause)
        playPause.performClick()
        screens.waitFor(activity) { !player.isPlayerReady() }
        val paused = player.getPosition()
        screens.waitFor(activity) { false }
        assertEquals(paused, player.getPosition())
        playPause.performClick()
        screens.waitFor(activity) { player.isPlayerReady() && player.getPosition() > paused }
        assertTrue(player.getPosition() > paused)

        // The bar dropped at its middle: the video goes on from 1:30 of 3:00.
        val bar = view.findViewById<SeekBar>(unnamed.R.id.lesson_video_seek_bar)
        val seek = { at: Int -> bar.progress = at; shadowOf(bar).onSeekBarChangeListener.run { onProgressChanged(bar, at, true); onStopTrackingTouch(bar) } }
        seek(bar.max / 2)
        screens.waitFor(activity) { player.getPosition() in 90L..95L }
        assertTrue(player.getPosition().toString(), player.getPosition() in 90L..95L)

        // Dropped near its end, the video ends: the lesson is watched, here and on the server.
        seek(bar.max * 99 / 100)
        val watched = screens.screenUntil(activity, "Watched 100%")
        assertTrue(watched.toString(), watched.any { it.startsWith("Watched 100%") })
        val api = CoursesAcademyApi(AppConfig.getInstance().retrofit())
        screens.waitFor(activity) { runBlocking { api.getCourseProgress(1) }.data!!.lessons.any { it.sectionId == 102 && it.status == 1 } }
        assertTrue(runBlocking { api.getCourseProgress(1) }.data!!.lessons.any { it.sectionId == 102 && it.status == 1 })
        // Its button plays it again from the start.
        playPause.performClick()
        screens.waitFor(activity) { player.isPlayerReady() && player.getPosition() in 1L..20L }
        assertTrue(player.getPosition().toString(), player.isPlayerReady() && player.getPosition() in 1L..20L)

        activity.onBackPressed()
        screens.waitFor(activity) { !player.isPlayerReady() }
        assertFalse(player.isPlayerReady())
    }
}
