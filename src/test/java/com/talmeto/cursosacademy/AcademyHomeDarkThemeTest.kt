package com.talmeto.cursosacademy

import androidx.compose.ui.graphics.luminance
import com.fennenex.player.letras.academy.AcademyHomeActivity
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Academy home under the Dark theme, for a visitor on the Academy stand-in. A class of its own: a second
 * Compose page in AcademyHomeActivityTest's JVM would get no frames (Compose keeps process-wide frame state).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp-night")
class AcademyHomeDarkThemeTest {

    private val screens = CoursesScreens(subscriber = false, signedIn = false)

    @After
    fun stop() = screens.stop()

    @Test
    fun theHomeReadsLightTextInTheDarkTheme() {
        PlayerTestSupport.servicesUnbindable()
        val activity = Robolectric.buildActivity(AcademyHomeActivity::class.java).setup().get()
        screens.waitFor(activity) { "Love" in screens.texts(activity) }
        // Section titles, a song lesson, a course's name, teacher and progress, the search hint.
        for (text in listOf("Learn with music", "Song of Love - Band A", "Courses", "English through songs", "Mary Jones", "0%", "Dictionary", "Search a word")) {
            assertTrue(text, screens.textColour(activity, text).luminance() > 0.5f)
        }
    }
}
