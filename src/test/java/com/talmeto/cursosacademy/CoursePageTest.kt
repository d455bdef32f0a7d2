/*
 * Opens the showcase as a subscriber, taps a course, and checks what the course page shows. It
 * also checks the course model behind the page: the next lesson, the module titles, each section's
 * lesson and section status, and a module's publishing status. It ends by pressing back and
 * reading the next activity the application was asked to start.
 */
package com.talmeto.cursosacademy

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.course.domain.status.SectionPublishingStatus
import com.talmeto.cursosacademy.course.domain.status.SectionStatus
import com.talmeto.cursosacademy.course.presentation.ui.CourseFragment
import com.talmeto.cursosacademy.course.presentation.viewmodels.CourseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A subscriber opens a course from the showcase: the course page with its modules and lessons; back from it goes to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CoursePageTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    private fun courseOf(page: Fragment) = ViewModelProvider(page)[CourseViewModel::class.java].courseStateFlow.value.course

    @Test
    fun aSubscriberOpensACourseWithItsModulesAndLessonsAndBackGoesToTheMainScreen() {
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java)).setup().get()
        screens.screenUntil(activity, "French for travellers")

        screens.tap(activity, "English through songs")
        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // Waiting for a non-null course as well as the fragment type means later reads of the view
        // model never hit an empty state.
        screens.waitFor(activity) { page() is CourseFragment && courseOf(page()) != null }
        val screen = screens.screenUntil(activity, "Module 1: Greetings")
        assertTrue(screen.toString(), "Welcome to the course" in screen && "Saying hello" in screen && "Module 2: Travel" in screen)
        val course = courseOf(page())!!
        assertEquals("Welcome to the course", course.nextLesson!!.title)
        assertEquals(listOf("Greetings", "Travel"), course.modules.map { it.title })
        // Destructuring takes the first two sections of the first module and fails if it has
        // fewer.
        val (hello, introducing) = course.modules[0].sections
        assertEquals(SectionStatus.FINISHED to SectionStatus.STARTED, hello.lessonStatus to hello.sectionStatus)
        assertEquals(SectionStatus.IDLE, introducing.sectionStatus)
        // single() also asserts that the second module has exactly one section.
        assertEquals(SectionPublishingStatus.COMING_SOON, course.modules[1].sections.single().publishStatus)

        // Back from the course page goes to the main screen.
        activity.onBackPressed()
        // nextStartedActivity polls the shadow application until an activity start is recorded, so
        // if nothing starts it yields null and the class name check fails.
        assertEquals(MainActivity::class.java.name, screens.nextStartedActivity(activity)?.component?.className)
    }
}
