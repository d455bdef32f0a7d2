/*
 * Reads and changes lesson comment data through CommentsApi, running each network call on
 * Dispatchers.IO and turning the response status into a mapped domain value, Unit, or an
 * exception. CommentMapper builds request bodies before a call and converts response data after
 * it. Every method ends in a when over status: SUCCESS yields the result, NO_CONNECTION throws
 * NoConnectionException, and SERVER_ERROR throws ServerException. Methods that return data also
 * throw ServerException when a successful response carries null data. No state is kept between
 * calls besides the two injected collaborators.
 */
package unnamed

import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus.NO_CONNECTION
import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus.SERVER_ERROR
import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus.SUCCESS
import com.talmeto.cursosacademy.lesson.commentsection.core.ReportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentsRepositoryImpl(
    private val api: CommentsApi,
    private val retrofitAdapter: CommentMapper
) :
    CommentsRepository {

    /**
     * Fixed arguments passed positionally to api.getCommentSection by both section fetches;
     * getCommentFromCommentId passes the literal 1 where getCommentSectionBySectionId passes
     * FIRST_REPLIES_INCLUDED.
     */
    companion object {
        private const val FIRST_REPLIES_INCLUDED = 0
        private const val REPLIES_LIMIT = 1
        private const val REPLY_VISIBILITY_LIMIT = 1
    }

    /**
     * Loads one page of a section, forwarding pageNumber unchanged; the when is the value of
     * withContext, so the mapped CommentSection is what the caller receives.
     */
    override suspend fun getCommentSectionBySectionId(sectionId: Int, pageNumber: Int): CommentSection {
        return withContext(Dispatchers.IO) {
            with(
                api.getCommentSection(
                    sectionId,
                    FIRST_REPLIES_INCLUDED,
                    REPLIES_LIMIT,
                    REPLY_VISIBILITY_LIMIT,
                    pageNumber
                )
            ) {
                when (status) {
                    // A SUCCESS response with null data has nothing to map, so it is reported the
                    // same way as a server error.
                    SUCCESS -> this.data?.let {
                        retrofitAdapter.toCommentSection(it)
                    } ?: throw ServerException()
                    NO_CONNECTION -> throw NoConnectionException()
                    SERVER_ERROR -> throw ServerException()
                }
            }
        }
    }

    override suspend fun postComment(
        sectionId: Int,
        message: String
    ): CommentModel {
        // The body is built on the caller's dispatcher; only the API call switches to IO, and
        // mapping the response happens back on the caller's context.
        val body = retrofitAdapter.toCommentBody(message)
        val request = withContext(Dispatchers.IO) {
            api.postComment(sectionId, body)
        }
        return with(request) {
            when (status) {
                SUCCESS -> this.data?.let {
                    retrofitAdapter.toCommentModel(it)
                } ?: throw ServerException()
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    /**
     * Posts through the same api.postComment endpoint as postComment; the body differs by carrying
     * parentCommentId, and the response is mapped to CommentReply instead of CommentModel.
     */
    override suspend fun replyComment(
        sectionId: Int,
        message: String,
        parentCommentId: Int,
    ): CommentReply {
        val body = retrofitAdapter.toReplyBody(message, parentCommentId)
        val request = withContext(Dispatchers.IO) {
            api.postComment(sectionId, body)
        }
        return with(request) {
            when (status) {
                SUCCESS -> this.data?.let {
                    retrofitAdapter.toCommentReply(it)
                } ?: throw ServerException()
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    /**
     * Returns nothing on success, so callers learn of a failure only through the thrown
     * exceptions; the like and unlike methods below behave the same way.
     */
    override suspend fun deleteCommentByCommentId(commentId: Int) {
        val request = withContext(Dispatchers.IO) {
            api.deleteComment(commentId)
        }
        with(request) {
            when (status) {
                SUCCESS -> Unit
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    override suspend fun removeLikeCommentByCommentId(commentId: Int) {
        val request = withContext(Dispatchers.IO) {
            api.removeLikeComment(commentId)
        }
        with(request) {
            when (status) {
                SUCCESS -> Unit
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    override suspend fun removeLikeReplyByReplyId(replyId: Int) {
        // Replies share the comment endpoint for removing a like
        val request = withContext(Dispatchers.IO) {
            // replyId is passed where removeLikeComment expects a comment id, so reply and comment
            // ids must not collide on the server side.
            api.removeLikeComment(replyId)
        }
        with(request) {
            when (status) {
                SUCCESS -> Unit
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    override suspend fun likeCommentByCommentId(commentId: Int) {
        val request = withContext(Dispatchers.IO) {
            api.likeComment(commentId)
        }
        with(request) {
            when (status) {
                SUCCESS -> Unit
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    override suspend fun likeReplyByReplyId(replyId: Int) {
        // Replies share the comment endpoint for liking
        val request = withContext(Dispatchers.IO) {
            api.likeComment(replyId)
        }
        with(request) {
            when (status) {
                SUCCESS -> Unit
                NO_CONNECTION -> throw NoConnectionException()
                SERVER_ERROR -> throw ServerException()
            }
        }
    }

    /**
     * Unlike the post methods, the report body is built and the response handled inside
     * withContext, so the mapper work here also runs on IO.
     */
    override suspend fun reportAbuseInComment(commentId: Int, reportType: ReportType) {
        return withContext(Dispatchers.IO) {
            val body = retrofitAdapter.toReportBody(reportType)
            with(api.reportAbuse(commentId, body)) {
                when (status) {
                    SUCCESS -> Unit
                    NO_CONNECTION -> throw NoConnectionException()
                    SERVER_ERROR -> throw ServerException()
                }
            }

        }
    }

    /**
     * Always requests page 0 of the section, then lets the mapper select the comment matching
     * commentId from that response; what happens when the id is not on that page depends on
     * toCommentModel.
     */
    override suspend fun getCommentFromCommentId(
        sectionId: Int,
        commentId: Int
    ): CommentModel {
        return withContext(Dispatchers.IO) {
            with(
                api.getCommentSection(
                    sectionId,
                    1,
                    REPLIES_LIMIT,
                    REPLY_VISIBILITY_LIMIT,
                    pageNumber = 0
                )
            ) {
                when (status) {
                    SUCCESS -> this.data?.let {
                        retrofitAdapter.toCommentModel(it, commentId)
                    } ?: throw ServerException()
                    NO_CONNECTION -> throw NoConnectionException()
                    SERVER_ERROR -> throw ServerException()
                }
            }
        }
    }

}
