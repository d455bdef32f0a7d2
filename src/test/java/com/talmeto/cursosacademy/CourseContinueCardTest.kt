/*
 * Seeds the last-opened-lesson storage, opens CoursesMainActivity against the server that
 * CoursesScreens starts for a subscriber, taps a course, and reads the continue card as the three
 * texts that start at its title. It then taps the card and checks, through the nested fragment,
 * that the lesson page received the same course, module and lesson ids. The storage write comes
 * before the activity is built, so the course page can find the saved lesson.
 */
package com.talmeto.cursosacademy

import android.content.Intent
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import com.talmeto.cursosacademy.lesson.courselesson.presentation.ui.LessonFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.LastClassOpenedStorage

/**
 * The course page's continue card shows the last lesson opened, while it is started, and opens it. Its
 * vector close icon draws only with Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseContinueCardTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    @Test
    fun theStartedLessonLastOpenedShowsInTheCardThatOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        // Runs the start-up initializer by hand, before the storage and the activity touch the
        // courses' dependencies.
        CoursesContainerAppBridgeInitializer().create(app)
        // What the lesson page stores when it opens "Saying hello" (course 1, module 11, lesson 101; started).
        LastClassOpenedStorage(app).save(1, 11, 101)
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java, Intent(app, CoursesMainActivity::class.java)).setup().get()
        screens.screenUntil(activity, "English through songs")
        screens.tap(activity, "English through songs")

        val title = app.getString(unnamed.R.string.continue_class_title)
        // Drops every text before the card's title and keeps three: the title, the lesson's name
        // and its label.
        val card = screens.screenUntil(activity, title).dropWhile { it != title }.take(3)
        assertEquals(listOf(title, "Saying hello", "Lesson 1"), card)

        screens.tap(activity, title)
        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        screens.waitFor(activity) { page() is LessonFragment }
        val lesson = page().requireArguments()
        assertEquals(listOf(1, 11, 101), listOf("courseId", "moduleId", "lessonId").map { lesson.getInt(it) })
    }
}
