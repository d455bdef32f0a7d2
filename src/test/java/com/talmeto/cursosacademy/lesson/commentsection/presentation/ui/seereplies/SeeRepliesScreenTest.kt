package com.talmeto.cursosacademy.lesson.commentsection.presentation.ui.seereplies

import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.teachers.subscription.AccountsStandIn
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A comment posted on a lesson, its replies page opened from it, a reply posted there, and the comment deleted there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SeeRepliesScreenTest {

    @get:Rule
    val accounts = AccountsStandIn()

    private val screens = CoursesScreens(subscriber = true, signedIn = false)

    @After
    fun stop() = screens.stop()

    @Test
    fun aCommentsRepliesPageShowsItTakesAReplyAndDeletesIt() {
        // Signed in to the account stand-in: the comment is Ana's own.
        accounts.signInExampleAccount()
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

        // Deleted on its replies page: the page closes and the lesson drops it.
        screens.tap(activity, "⋮")
        screens.screenUntil(activity, "Delete")
        screens.tap(activity, "Delete")
        screens.waitFor(activity) { screens.texts(activity).let { "Publish" in it && "Where is the transcript?" !in it } }
        val lesson = screens.texts(activity)
        assertTrue(lesson.toString(), "Publish" in lesson && "Where is the transcript?" !in lesson)
    }
}
