/*
 * Edits the course data before the server starts, then opens the showcase and taps a course. Once
 * the CourseFragment has a course, it reads the CourseViewModel's course and checks which lesson
 * it offers next. After the edit, positions no longer set the module order.
 */
package com.talmeto.cursosacademy

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.course.presentation.ui.CourseFragment
import com.talmeto.cursosacademy.course.presentation.viewmodels.CourseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A course whose modules all stand at position 0 is ordered by levels: its welcome card is the level-0 module's lesson. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CourseMapperTest {

    // Every module at position 0, so levels decide; the level-0 module comes second in the list.
    private val screens = CoursesScreens(subscriber = true) { text ->
        JsonParser.parseString(text).asJsonObject.apply {
            val modules = getAsJsonArray("courses")[0].asJsonObject.getAsJsonArray("modules")
            modules.forEach { it.asJsonObject.addProperty("position", 0) }
            // remove(0) returns the first module and add appends it, so the list rotates by one:
            // modules [A, B] become [B, A].
            modules.add(modules.remove(0))
        }.toString()
    }

    @After
    fun stop() = screens.stop()

    /**
     * Reads the course held in the fragment-scoped CourseViewModel; it is null while the page has
     * none yet.
     */
    private fun courseOf(page: Fragment) = ViewModelProvider(page)[CourseViewModel::class.java].courseStateFlow.value.course

    @Test
    fun aCourseOrderedByLevelsShowsItsWelcomeModulesLessonFirst() {
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java)).setup().get()
        screens.screenUntil(activity, "French for travellers")
        screens.tap(activity, "English through songs")
        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // The page is reached through two fragment managers. Waiting for a non-null course as well
        // keeps the assertion from reading the view model before it has one.
        screens.waitFor(activity) { page() is CourseFragment && courseOf(page()) != null }
        assertEquals("Welcome to the course", courseOf(page())!!.nextLesson!!.title)
    }
}
