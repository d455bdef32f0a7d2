/*
 * Forwards each comments call, with its arguments unchanged, to one CommentApi method. Each call
 * runs inside ApiCall.safeCall, which produces the ApiResponse the caller receives. The class
 * keeps no state besides the api.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.CommentBody
import com.talmeto.cursosacademy.backend.api.bodys.ReportBody
import com.talmeto.cursosacademy.backend.dtos.CommentDto
import com.talmeto.cursosacademy.backend.dtos.CommentSectionDto
import com.talmeto.cursosacademy.backend.retrofit.ApiResponse

/** The comments REST calls (CommentApi) as answers with their status. */
class CommentsApi(private val api: CommentApi) {
    /**
     * The arguments are passed by position, so their order here must match the parameter list of
     * CommentApi.getCommentSection.
     */
    suspend fun getCommentSection(sectionId: Int, replies: Int, orderByRelevance: Int, all: Int, pageNumber: Int): ApiResponse<CommentSectionDto> =
        ApiCall.safeCall { api.getCommentSection(sectionId, replies, orderByRelevance, all, pageNumber) }

    suspend fun postComment(sectionId: Int, body: CommentBody): ApiResponse<CommentDto> =
        ApiCall.safeCall { api.createComment(sectionId, body) }

    suspend fun deleteComment(commentId: Int): ApiResponse<Unit> = ApiCall.safeCall { api.deleteComment(commentId) }

    suspend fun likeComment(commentId: Int): ApiResponse<Unit> = ApiCall.safeCall { api.likeComment(commentId) }

    /**
     * Removing a like maps to CommentApi.unlikeComment. This call and likeComment each send only
     * the comment id.
     */
    suspend fun removeLikeComment(commentId: Int): ApiResponse<Unit> = ApiCall.safeCall { api.unlikeComment(commentId) }

    suspend fun reportAbuse(commentId: Int, body: ReportBody): ApiResponse<Unit> = ApiCall.safeCall { api.reportComment(commentId, body) }
}
