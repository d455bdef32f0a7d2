/*
 * Declares suspend operations on a section's comments, with the section read one page at a time.
 * The operations return domain models (CommentSection, CommentModel, CommentReply).
 */
package unnamed

import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType

/** A lesson's comments and replies: read, post, like, delete and report. */
interface CommentsRepository {
    suspend fun getCommentSectionBySectionId(sectionId: Int, pageNumber: Int): CommentSection
    suspend fun postComment(sectionId: Int, message: String): CommentModel
    /**
     * A reply names both the section and the comment it answers, and it comes back as a
     * CommentReply rather than a CommentModel.
     */
    suspend fun replyComment(sectionId: Int, message: String, parentCommentId: Int): CommentReply
    suspend fun deleteCommentByCommentId(commentId: Int)
    suspend fun removeLikeCommentByCommentId(commentId: Int)
    suspend fun removeLikeReplyByReplyId(replyId: Int)
    suspend fun likeCommentByCommentId(commentId: Int)
    suspend fun likeReplyByReplyId(replyId: Int)
    /**
     * The reason for the report is given as a ReportType value, not as free text.
     */
    suspend fun reportAbuseInComment(commentId: Int, reportType: ReportType)
    suspend fun getCommentFromCommentId(sectionId: Int, commentId: Int): CommentModel
}
