package com.talmeto.cursosacademy.lesson

import androidx.compose.ui.graphics.luminance
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A course lesson and a song lesson, each with a comment, under the Dark theme. A class of its own: the
 * lesson pages are Compose pages, which get no frames in a JVM where another test drew one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp-night")
class LessonPagesDarkThemeTest {

    // John Miller commented on "Introducing yourself" (the data's song lesson 11 has his "Great lesson!").
    private val screens = CoursesScreens(subscriber = true) {
        it.replace("\"comments\":[{\"id\":1,", "\"comments\":[{\"id\":2,\"sectionId\":102,\"parentId\":null,\"userId\":2,\"message\":\"Nice one\",\"likes\":[],\"reports\":[],\"time\":1700000100},{\"id\":1,")
    }

    @After
    fun stop() = screens.stop()

    @Test
    fun theLessonsTitleCommentsAndTeacherReadLightInTheDarkTheme() {
        val lesson = screens.openLesson("English through songs", "Introducing yourself")
        screens.screenUntil(lesson, "Nice one")
        for (text in listOf("Introducing yourself", "Comments", "John Miller", "Nice one", "Teacher", "Mary Jones")) {
            assertTrue(text, screens.textColour(lesson, text).luminance() > 0.5f)
        }

        val song = Robolectric.buildActivity(IcmLessonActivity::class.java,
            IcmLessonActivity.newIntent(11, RuntimeEnvironment.getApplication())).setup().get()
        screens.screenUntil(song, "Great lesson!")
        for (text in listOf("Song of Love - Band A", "Comments", "John Miller", "Great lesson!", "Teacher", "Mary Jones")) {
            assertTrue(text, screens.textColour(song, text).luminance() > 0.5f)
        }
    }
}
