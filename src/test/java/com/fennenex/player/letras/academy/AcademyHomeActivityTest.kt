package com.fennenex.player.letras.academy

import android.content.Intent
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.dictionary.DictionaryMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Academy home page (the tab's fragment, as the More menu's activity hosts it) on the Academy
 * stand-in, for a visitor: its song lessons, courses and dictionary top words; a top word opens the
 * dictionary's results for it. Compose keeps process-wide frame state: own JVM (pom: own-process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class AcademyHomeActivityTest {

    private val screens = CoursesScreens(subscriber = false, signedIn = false)

    @After
    fun stop() = screens.stop()

    @Test
    fun theHomeShowsItsSectionsAndATopWordOpensTheDictionary() {
        PlayerTestSupport.servicesUnbindable()
        val activity = Robolectric.buildActivity(AcademyHomeActivity::class.java).setup().get()
        screens.waitFor(activity) { "Love" in screens.texts(activity) }
        val screen = screens.texts(activity)
        assertTrue(screen.toString(), "Love" in screen)
        assertTrue(screen.toString(), "Courses" in screen && screen.any { it.startsWith("English through songs") || it.startsWith("French for travellers") })
        assertTrue(screen.toString(), "Learn with music" in screen && "Dictionary" in screen)
        // The onboarding a first visit opens is not what this test follows.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        screens.tap(activity, "Love", exact = true)
        var opened: Intent? = null
        screens.waitFor(activity) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == DictionaryMainActivity::class.java.name }?.also { opened = it } != null }
        assertEquals("Love", opened?.getStringExtra("search_word_bundle_key"))
    }
}
