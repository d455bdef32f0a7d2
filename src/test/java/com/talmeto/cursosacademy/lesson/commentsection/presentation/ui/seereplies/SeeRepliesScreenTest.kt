package com.talmeto.cursosacademy.lesson.commentsection.presentation.ui.seereplies

import com.talmeto.cursosacademy.CoursesScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A comment posted on a lesson, its replies page opened from it, and a reply posted there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SeeRepliesScreenTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    @Test
    fun aCommentsRepliesPageShowsItAndTakesAReply() {
        val activity = screens.openLesson("English through songs", "Introducing yourself")
        screens.screenUntil(activity, "Publish")

        screens.type(activity, "Where is the transcript?")
        screens.tap(activity, "Publish")
        screens.screenUntil(activity, "1 comments")
        screens.tap(activity, "See replies")

        screens.screenUntil(activity, "Reply")
        screens.type(activity, "It is in the study aids.")
        screens.tap(activity, "Send")
        val replies = screens.screenUntil(activity, "It is in the study aids.")
        assertTrue(replies.toString(), "Where is the transcript?" in replies && "It is in the study aids." in replies)
    }
}
