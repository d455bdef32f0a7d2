package com.talmeto.cursosacademy.lesson.commentsection.presentation.ui.seereplies

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.teachers.subscription.AccountsStandIn
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ApiClient

/** A comment posted on a lesson, its replies page opened from it, a reply posted there, and the comment deleted there; another's replies page without network. */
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

        // A replies page whose load finds no network (nothing listens at this address) shows its no-connection page, with no
        // loading spinner over it.
        screens.type(activity, "Is there a transcript?")
        screens.tap(activity, "Publish")
        screens.screenUntil(activity, "1 comments")
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:9/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
        screens.tap(activity, "See replies")
        screens.screenUntil(activity, "No internet connection")
        assertFalse(screens.nodes(activity).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate })
    }
}
