/*
 * Tests LessonViewModel against the server. lesson() loads a lesson by course, module and lesson
 * id and polls until it has a model and no page error. What postVideoProgress stored is read
 * straight from CoursesAcademyApi, and a second lesson() load checks that the watched flag comes
 * back.
 */
package com.talmeto.cursosacademy.lesson.courselesson

import android.os.Looper
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import com.talmeto.cursosacademy.lesson.courselesson.presentation.viewmodels.LessonViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.CoursesAcademyApi
import unnamed.NextLesson
import unnamed.PageError
import java.time.Duration

/** A course lesson from the Academy stand-in: its video, the watched video stored, the completion rule, the next lesson. */
@RunWith(RobolectricTestRunner::class)
class LessonViewModelTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    /**
     * Same polling as above: 20 ms of sleep and 20 ms of looper time per turn, up to 60 s. A
     * timeout returns quietly.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * If a page error persists, the wait runs the full 60 s and the caller's !! on lessonModel
     * fails.
     */
    private fun lesson(courseId: Int, moduleId: Int, lessonId: Int) =
        CoursesViewModelFactory(RuntimeEnvironment.getApplication()).create(LessonViewModel::class.java).apply {
            loadLessonData(courseId, moduleId, lessonId)
            waitFor { state.value.state == PageError.None && state.value.lessonModel != null }
        }

    @Test
    fun aLessonOpensWithItsVideoAndItsWatchedVideoIsStored() {
        val model = lesson(1, 11, 102)
        val lesson = model.state.value.lessonModel!!
        assertEquals("Introducing yourself", lesson.title)
        assertEquals("/videos/102.m3u8", model.videoState.value.video!!.videoUrl)
        assertEquals(PageError.None, model.videoState.value.state)
        assertFalse(model.hasFinishedWatchingVideo())
        // After 102 module 11 offers no next lesson; after 101 it offers Lesson(11, 102).
        assertEquals(NextLesson.None, model.getNextLesson(11, 102))
        assertEquals(NextLesson.Lesson(11, 102), model.getNextLesson(11, 101))

        // A position equal to the length, 180 of 180 s, marks the video watched.
        model.postVideoProgress(180, 180)
        val api = CoursesAcademyApi(AppConfig.getInstance().retrofit())
        waitFor { runBlocking { api.getCourseProgress(1) }.data!!.lessons.any { it.sectionId == 102 && it.status == 1 } }
        // A fresh load reads the watched flag back from the server.
        assertTrue(lesson(1, 11, 102).hasFinishedWatchingVideo())

        // The video alone completes no lesson: the exercises must be good, or just answered.
        model.setVideoFinished(true)
        // With no argument the video alone is not enough; the argument true is.
        assertFalse(model.canCompleteLesson())
        assertTrue(model.canCompleteLesson(hasJustFinishedRespondingToExercise = true))
    }

    @Test
    fun aLessonWhoseVideoTheAppCannotPlayStaysShownWithAVideoError() {
        // The lesson model still loads while only the video state carries ServerError.
        val model = lesson(1, 10, 100)
        assertEquals("Welcome to the course", model.state.value.lessonModel!!.title)
        assertEquals(PageError.ServerError, model.videoState.value.state)
    }
}
