package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.course.presentation.ui.CourseFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import host.Services
import org.robolectric.annotation.Config
import unnamed.AppConfig
import unnamed.CoursesAcademyApi

/**
 * A subscriber opens a lesson from its course page, its video's controls following the player's time,
 * watches its video to the end and goes back; opened again, it is still watched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp", shadows = [Services::class]) // the lesson's player comes from the playback service
class LessonScreenTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    @Test
    fun aLessonOpensFromItsCourseItsWatchedVideoIsStoredAndBackLeavesIt() {
        val activity = screens.openLesson("English through songs", "Introducing yourself")

        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        screens.waitFor(activity) { (page() as? LessonFragment)?.player != null }
        val lesson = screens.screenUntil(activity, "Watched 0%")
        assertTrue(lesson.toString(), "Introducing yourself" in lesson && "Comments" in lesson)

        // The player's position (milliseconds) reaches the controls' clock, beside the lesson's length.
        val page = page() as LessonFragment
        page.player!!.seekToMillis(30_000L)
        val clock = page.requireView().findViewById<TextView>(unnamed.R.id.lesson_video_time)
        screens.waitFor(activity) { clock.text == "0:30 / 3:00" }
        assertEquals("0:30 / 3:00", clock.text.toString())

        // Robolectric plays no video: the player reports the end as it does when the video finishes.
        (((page() as LessonFragment).player!!.observeEnded()) as MutableLiveData<Boolean>).value = true
        val watched = screens.screenUntil(activity, "Watched 100%")
        assertTrue(watched.toString(), watched.any { it.startsWith("Watched 100%") })
        val api = CoursesAcademyApi(AppConfig.getInstance().retrofit())
        screens.waitFor(activity) { runBlocking { api.getCourseProgress(1) }.data!!.lessons.any { it.sectionId == 102 && it.status == 1 } }
        assertTrue(runBlocking { api.getCourseProgress(1) }.data!!.lessons.any { it.sectionId == 102 && it.status == 1 })

        // Back leaves the lesson (its video no longer plays) for its course page.
        activity.onBackPressed()
        screens.waitFor(activity) { page() is CourseFragment }
        assertTrue(page() is CourseFragment)

        // Leaving posted the player's position (the video never played here): opened again, the lesson is still finished.
        screens.screenUntil(activity, "Introducing yourself")
        screens.tap(activity, "Introducing yourself")
        assertTrue(screens.screenUntil(activity, "Watched 100%").any { it.startsWith("Watched 100%") })
        assertTrue(runBlocking { api.getCourseProgress(1) }.data!!.lessons.any { it.sectionId == 102 && it.status == 1 })
    }
}
