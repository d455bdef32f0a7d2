/*
 * Implements CommentApi by running each endpoint call inside ApiCallHandler.safeCall and returning
 * the ApiResult it produces. The only state is the injected CommentEndPoint, and each method is
 * one suspending pass-through.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.CommentBody
import com.talmeto.cursosacademy.backend.api.bodys.ReportBody
import com.talmeto.cursosacademy.backend.dtos.CommentDto
import com.talmeto.cursosacademy.backend.dtos.CommentSectionDto

class IcmCommentApi(
    private val endPoint: CommentEndPoint
) : CommentApi {
    override suspend fun deleteComment(commentId: Int): ApiResult<Unit> = ApiCallHandler.safeCall { endPoint.deleteComment(commentId) }

    override suspend fun createComment(commentId: Int, body: CommentBody): ApiResult<CommentDto> =
        ApiCallHandler.safeCall { endPoint.createComment(commentId, body) }

    override suspend fun likeComment(commentId: Int): ApiResult<Unit> = ApiCallHandler.safeCall { endPoint.likeComment(commentId) }

    /**
     * The endpoint receives pageSize, offset, pageIndex, limit in that order, unlike this method's
     * pageIndex, pageSize, offset, limit; since all are Int, swapped arguments still compile, so
     * keep the mapping when editing.
     */
    override suspend fun getCommentsBySectionId(
        sectionId: Int,
        pageIndex: Int,
        pageSize: Int,
        offset: Int,
        limit: Int
    ): ApiResult<CommentSectionDto> =
        ApiCallHandler.safeCall { endPoint.getCommentsBySectionId(sectionId, pageSize, offset, pageIndex, limit) }

    override suspend fun reportAbuseInComment(commentId: Int, body: ReportBody): ApiResult<Unit> =
        ApiCallHandler.safeCall { endPoint.reportAbuseInComment(commentId, body) }

    override suspend fun removeLikeFromComment(commentId: Int): ApiResult<Unit> =
        ApiCallHandler.safeCall { endPoint.removeLikeFromComment(commentId) }
}
