package com.talmeto.cursosacademy

import android.content.Intent
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The courses container opened on its course showcase, the user no subscriber. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CourseShowcaseTest {

    private val screens = CoursesScreens(subscriber = false)

    @After
    fun stop() = screens.stop()

    @Test
    fun showcaseListsStartedAndOtherCoursesAndANonSubscriberGetsTheOffer() {
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java)).setup().get()
        val screen = screens.screenUntil(activity, "French for travellers")
        assertTrue(screen.toString(), "Continue studying" in screen && "All courses" in screen)
        assertTrue(screen.toString(), screen.indexOf("English through songs: Learn English with music") < screen.indexOf("All courses"))
        assertTrue(screen.toString(), "Spanish conversation: Coming soon" in screen)

        screens.tap(activity, "French for travellers")
        val offer = screens.nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, offer?.action)
        assertEquals("https://www.academy.example/subscription", offer?.dataString)
    }
}
