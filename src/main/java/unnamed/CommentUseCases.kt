package unnamed

import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Runs a comments request as the comment section's steps: loading, the answer, or why none came. */
private fun <T> commentRequest(request: suspend () -> T): Flow<Resource<T>> = flow {
    emit(Resource.Loading())
    try {
        emit(Resource.Success(request()))
    } catch (e: NoConnectionException) {
        emit(Resource.Error.NoInternet())
    } catch (e: ServerException) {
        emit(Resource.Error.Server())
    }
}

/** The next comments of a lesson, from [offset] on. */
class LoadMoreCommentsUseCase(private val repository: CommentsRepository) {
    operator fun invoke(lessonId: Int, offset: Int) = commentRequest { repository.getCommentSectionBySectionId(lessonId, offset) }
}

class SendCommentUseCase(private val repository: CommentsRepository) {
    operator fun invoke(lessonId: Int, commentText: String) = commentRequest { repository.postComment(lessonId, commentText) }
}

/** Likes a comment, or takes the like back when [isLiked]. */
class UpdateLikeCommentUseCase(private val repository: CommentsRepository) {
    operator fun invoke(commentId: Int, isLiked: Boolean) = commentRequest {
        if (isLiked) repository.removeLikeCommentByCommentId(commentId) else repository.likeCommentByCommentId(commentId)
    }
}

class DeleteCommentUseCase(private val repository: CommentsRepository) {
    operator fun invoke(commentId: Int) = commentRequest { repository.deleteCommentByCommentId(commentId) }
}

class ReportCommentUseCase(private val repository: CommentsRepository) {
    operator fun invoke(commentId: Int, reportType: ReportType) = commentRequest { repository.reportAbuseInComment(commentId, reportType) }
}

/** Likes a reply, or takes the like back when [isLiked]. */
class UpdateLikeReplyUseCase(private val repository: CommentsRepository) {
    operator fun invoke(replyId: Int, isLiked: Boolean) = commentRequest {
        if (isLiked) repository.removeLikeReplyByReplyId(replyId) else repository.likeReplyByReplyId(replyId)
    }
}

/** Answers the comment [parentCommentId] of the lesson [sectionId]. */
class SendReplyUseCase(private val repository: CommentsRepository) {
    operator fun invoke(sectionId: Int, message: String, parentCommentId: Int) =
        commentRequest { repository.replyComment(sectionId, message, parentCommentId) }
}
