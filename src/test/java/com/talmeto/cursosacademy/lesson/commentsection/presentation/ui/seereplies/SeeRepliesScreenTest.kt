package com.talmeto.cursosacademy.lesson.commentsection.presentation.ui.seereplies

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.dependencyinjection.appbridge.CoursesContainerAppBridgeInitializer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A comment posted on a lesson, its replies page opened from it, and a reply posted there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SeeRepliesScreenTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    /** Types [text] into the screen's only text field, as a keyboard would. */
    private fun type(activity: Activity, text: String) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        val field = views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    @Test
    fun aCommentsRepliesPageShowsItAndTakesAReply() {
        CoursesContainerAppBridgeInitializer().create(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CoursesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CoursesMainActivity::class.java)).setup().get()
        screens.screenUntil(activity, "English through songs")
        screens.tap(activity, "English through songs")
        screens.screenUntil(activity, "Introducing yourself")
        screens.tap(activity, "Introducing yourself")
        screens.screenUntil(activity, "Publish")

        type(activity, "Where is the transcript?")
        screens.tap(activity, "Publish")
        screens.screenUntil(activity, "1 comments")
        screens.tap(activity, "See replies")

        screens.screenUntil(activity, "Reply")
        type(activity, "It is in the study aids.")
        screens.tap(activity, "Send")
        val replies = screens.screenUntil(activity, "It is in the study aids.")
        assertTrue(replies.toString(), "Where is the transcript?" in replies && "It is in the study aids." in replies)
    }
}
