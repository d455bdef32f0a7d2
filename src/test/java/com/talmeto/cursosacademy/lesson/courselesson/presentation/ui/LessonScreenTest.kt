package com.talmeto.cursosacademy.lesson.courselesson.presentation.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.course.presentation.ui.CourseFragment
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AppConfig
import unnamed.CoursesAcademyApi

/** A subscriber opens a lesson from its course page, watches its video to the end and goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LessonScreenTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    @Test
    fun aLessonOpensFromItsCourseItsWatchedVideoIsStoredAndBackLeavesIt() {
        // The start-up initializers run from the manifest's provider, which Robolectric does not start.
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java)).setup().get()
        screens.screenUntil(activity, "English through songs")
        screens.tap(activity, "English through songs")
        screens.screenUntil(activity, "Introducing yourself")
        screens.tap(activity, "Introducing yourself")

        fun page() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        screens.waitFor(activity) { (page() as? LessonFragment)?.player != null }
        val lesson = screens.screenUntil(activity, "Watched 0%")
        assertTrue(lesson.toString(), "Introducing yourself" in lesson && "Comments" in lesson)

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
    }
}
