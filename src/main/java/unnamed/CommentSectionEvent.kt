/*
 * Lists the user's actions in the comment section as data classes, each carrying the ids or text
 * its handler needs.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType

/** What the user does in a lesson's comment section. */
sealed class CommentSectionEvent {
    /**
     * Carries both the comment's id and the lesson comment's id.
     */
    data class Like(val commentId: Int, val isLiked: Boolean, val lessonCommentId: Int) : CommentSectionEvent()
    data class LoadMore(val lessonId: Int) : CommentSectionEvent()
    data class Reply(val lessonId: Int, val commentText: String) : CommentSectionEvent()
    data class Report(val commentId: Int, val reportType: ReportType, val lessonCommentId: Int) : CommentSectionEvent()
    data class Delete(val lessonCommentId: Int) : CommentSectionEvent()
    data class UndoDelete(val lessonCommentId: Int) : CommentSectionEvent()
    /**
     * Names the comment by commentId, while Delete and UndoDelete use lessonCommentId.
     */
    data class DeleteRequested(val commentId: Int) : CommentSectionEvent()
    /**
     * Carries the input's full current text, not just the change.
     */
    data class TextChanged(val newText: String) : CommentSectionEvent()
}
