package unnamed

import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType

/** What the user does in a comment's replies. */
sealed class SeeRepliesEvent {
    data class LikeComment(val commentId: Int, val isLiked: Boolean) : SeeRepliesEvent()
    data class LikeReply(val replyId: Int, val commentId: Int, val isLiked: Boolean) : SeeRepliesEvent()
    /** A reply to the comment [replyId] of the lesson [commentId], with the text typed. */
    data class Reply(val commentId: Int, val replyId: Int) : SeeRepliesEvent()
    data class Report(val commentId: Int, val type: ReportType, val reportedId: Int) : SeeRepliesEvent()
    data class DeleteReply(val commentId: Int) : SeeRepliesEvent()
    data class UndoDelete(val commentId: Int) : SeeRepliesEvent()
    data class DraftChanged(val text: String) : SeeRepliesEvent()
    data class DeleteRequested(val commentId: Int) : SeeRepliesEvent()
}
