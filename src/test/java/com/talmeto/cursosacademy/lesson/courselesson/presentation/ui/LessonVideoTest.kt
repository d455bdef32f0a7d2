package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.exoplayer2.ui.PlayerView
import androidx.core.app.NotificationCompat
import com.talmeto.cursosacademy.CoursesScreens
import host.PendingIntents
import host.PlayingAudioTrack
import host.SessionControls
import host.Services
import host.Sessions
import java.io.File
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
@Config(qualifiers = "w400dp-h2000dp", shadows = [Services::class, Sessions::class, SessionControls::class, PendingIntents::class])
class LessonVideoTest {

    // The lesson's thumbnail, which its notification shows, is one the app can load.
    private val screens = CoursesScreens(subscriber = true) { it.replace("/thumbs/102.jpg", File("src/main/res/drawable/ic_play.png").absoluteFile.toURI().toString()) }

    @After
    fun stop() = screens.stop()

    /**
     * The lesson's video played from the stand-in (as -Dhost.hosts serves it to the start command): its own controls
     * pause and play it, its bar seeks where it is dropped, its end counts the lesson watched and the button plays it
     * again; back pauses it, the playback service's media notification drives it, and the next back leaves the lesson,
     * which plays again when opened again.
     */
    @Test
    @Config(shadows = [PlayingAudioTrack::class])
    fun theLessonsOwnControlsAndItsNotificationDriveItsVideoAndBackPausesItBeforeLeaving() {
        System.setProperty("host.hosts", "sandbox.example=127.0.0.1:${screens.port}")
        host.Device.hosts()
        val activity = screens.openLesson("English through songs", "Introducing yourself")
        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        screens.waitFor(activity) { (page() as? LessonFragment)?.player?.isPlaying() == true }
        val page = page() as LessonFragment
        val player = page.player!!
        val view = page.requireView()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Only the lesson's controls: ExoPlayer's own stay off.
        assertFalse(views(view).filterIsInstance<PlayerView>().single().useController)

        val playPause = view.findViewById<View>(unnamed.R.id.lesson_video_play_pause)
        playPause.performClick()
        screens.waitFor(activity) { !player.isPlaying() }
        val paused = player.getPosition()
        screens.waitFor(activity, 10_000) { false }
        // The clock holds (the player's last report may still round the pause up by a second).
        assertTrue("${player.getPosition()} from $paused", player.getPosition() - paused <= 1)
        playPause.performClick()
        screens.waitFor(activity) { player.isPlaying() && player.getPosition() > paused }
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
        screens.waitFor(activity) { player.isPlaying() && player.getPosition() in 1L..20L }
        assertTrue(player.getPosition().toString(), player.isPlaying() && player.getPosition() in 1L..20L)

        // Back pauses it and stays.
        activity.onBackPressed()
        screens.waitFor(activity) { !player.isPlaying() }
        assertTrue(page() is LessonFragment && !player.isPlaying())

        // Its media notification (the playback service's) plays and pauses it, and its Forward goes 10 s on.
        val notifications = activity.getSystemService(NotificationManager::class.java)
        fun posted() = notifications.activeNotifications.singleOrNull { it.id == 1 }?.notification
        fun tapAction(title: String) = posted()!!.actions.single { it.title == title }.actionIntent.send()
        screens.waitFor(activity) { posted() != null }
        assertEquals("Introducing yourself", posted()?.extras?.getString(NotificationCompat.EXTRA_TITLE))
        tapAction("PlayPause")
        screens.waitFor(activity) { player.isPlaying() }
        tapAction("PlayPause")
        screens.waitFor(activity) { !player.isPlaying() }
        val at = player.getPosition()
        tapAction("Forward")
        screens.waitFor(activity) { player.getPosition() >= at + 9 }
        assertTrue("${player.getPosition()} from $at", !player.isPlaying() && player.getPosition() in at + 9..at + 11)

        // The next back leaves the lesson, which ends its notification.
        activity.onBackPressed()
        screens.waitFor(activity) { page() !is LessonFragment && posted() == null }
        assertTrue(page() !is LessonFragment && posted() == null)

        // Opened again after its notification's actions, the lesson plays with a notification of its own.
        screens.tap(activity, "Introducing yourself")
        screens.waitFor(activity) { (page() as? LessonFragment)?.player?.isPlaying() == true && posted() != null }
        assertTrue((page() as LessonFragment).player!!.isPlaying() && posted() != null)
    }
}
