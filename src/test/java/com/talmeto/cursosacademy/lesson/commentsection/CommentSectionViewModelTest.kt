/*
 * Tests the comment view models against the server. Each helper builds a view model from
 * CoursesViewModelFactory, starts its load and spins the main looper until its state holds
 * content, so events are only sent once a load has finished. A view model built after a change
 * loads from the server again, so checks made on it show what the server kept rather than the list
 * held in memory.
 */
package com.talmeto.cursosacademy.lesson.commentsection

import android.os.Looper
import com.talmeto.cursosacademy.CoursesScreens
import com.talmeto.cursosacademy.dependencyinjection.CoursesViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CommentSectionEvent
import unnamed.CommentSectionViewModel
import unnamed.SeeRepliesEvent
import unnamed.SeeRepliesViewModel
import java.time.Duration

/** A lesson's comments from the Academy stand-in: the list, a comment posted on top of it and kept by the server, a like, a reply. */
@RunWith(RobolectricTestRunner::class)
class CommentSectionViewModelTest {

    private val screens = CoursesScreens(subscriber = true)

    @After
    fun stop() = screens.stop()

    /**
     * Polls for up to 60 s. Each turn sleeps 20 ms of real time so background calls can finish,
     * then advances the main looper 20 ms so work posted there runs. A timeout returns quietly, so
     * the assertion that follows is the one that fails.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Builds a new view model on every call, so each call is a fresh load of the lesson's
     * comments.
     */
    private fun comments(lessonId: Int) =
        CoursesViewModelFactory(RuntimeEnvironment.getApplication()).create(CommentSectionViewModel::class.java).apply {
            loadCommentSection(lessonId)
            waitUntil { state.value.commentSectionContent != null }
        }

    /**
     * Messages in list order; the !! throws if the content has not loaded.
     */
    private fun CommentSectionViewModel.messages() = state.value.commentSectionContent!!.comments.map { it.message }

    @Test
    fun aCommentPostedShowsInTheListAndStays() {
        val model = comments(11)
        assertEquals(listOf("Great lesson!"), model.messages())
        assertEquals("John Miller", model.state.value.commentSectionContent!!.comments.single().user.name)

        model.onEvent(CommentSectionEvent.TextChanged("Loved the chorus"))
        // The draft set by TextChanged is read back from commentTextValue and posted as a
        // top-level comment on lesson 11.
        model.onEvent(CommentSectionEvent.Reply(11, model.commentTextValue))
        // Waits for totalCount to reach 2: the one comment already there plus the one just posted.
        waitUntil { model.state.value.commentSectionContent!!.totalCount == 2 }
        assertEquals(listOf("Loved the chorus", "Great lesson!"), model.messages())
        assertEquals("", model.commentTextValue)
        // Compared as sets, so the reload is checked for content only, not order.
        assertEquals(listOf("Great lesson!", "Loved the chorus").toSet(), comments(11).messages().toSet())

        model.onEvent(CommentSectionEvent.Like(1, isLiked = false, lessonCommentId = 11))
        // Checked with no wait, so the Like event must change the count in state at once. Comment
        // 1 is last because the new comment went on top.
        assertEquals(1, model.state.value.commentSectionContent!!.comments.last().totalLikes)
        // Polls fresh loads until the server reports the like.
        waitUntil { comments(11).state.value.commentSectionContent!!.comments.first { it.id == 1 }.totalLikes == 1 }
        assertEquals(1, comments(11).state.value.commentSectionContent!!.comments.first { it.id == 1 }.totalLikes)
    }

    private fun replies(commentId: Int, lessonId: Int) =
        CoursesViewModelFactory(RuntimeEnvironment.getApplication()).create(SeeRepliesViewModel::class.java).apply {
            loadComment(commentId, lessonId)
            waitUntil { stateFlow.value.comment != null }
        }

    @Test
    fun aReplyShowsUnderItsComment() {
        val model = replies(1, 11)
        assertEquals("Great lesson!", model.stateFlow.value.comment!!.message)
        assertEquals(emptyList<String>(), model.stateFlow.value.comment!!.replies.map { it.message })

        model.handleEvent(SeeRepliesEvent.DraftChanged("Thanks, it helped"))
        // The values match lesson 11 and comment 1, the pair passed to replies(1, 11).
        model.handleEvent(SeeRepliesEvent.Reply(commentId = 11, replyId = 1))
        waitUntil { model.stateFlow.value.comment!!.replies.isNotEmpty() }
        assertEquals(listOf("Thanks, it helped"), model.stateFlow.value.comment!!.replies.map { it.message })
        assertEquals(listOf("Thanks, it helped"), replies(1, 11).stateFlow.value.comment!!.replies.map { it.message })
        // The reply stays out of the lesson's top-level list.
        assertEquals(listOf("Great lesson!"), comments(11).messages())
    }
}
