/*
 * Declares a Retrofit service for comment sections: creating, paging, deleting, liking, unliking
 * and reporting comments, each as a suspend call that returns a Retrofit Response.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.CommentBody
import com.talmeto.cursosacademy.backend.api.bodys.ReportBody
import com.talmeto.cursosacademy.backend.dtos.CommentDto
import com.talmeto.cursosacademy.backend.dtos.CommentSectionDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {

    /**
     * The section id fills the path, and the body is serialized by the converter set on the
     * Retrofit instance.
     */
    @POST("comments/section/{sectionId}/")
    suspend fun createComment(
        @Path("sectionId") sectionId: Int,
        @Body commentBody: CommentBody
    ): Response<CommentDto>

    /**
     * The replies, orderByRelevance and all flags are sent as Int query values, and offset pages
     * through the section.
     */
    @GET("comments/section/{sectionId}/")
    suspend fun getCommentSection(
        @Path("sectionId") sectionId: Int,
        @Query("replies") shouldShowReplies: Int,
        @Query("orderByRelevance") orderByRelevance: Int,
        @Query("all") showAllComments: Int,
        @Query("offset") commentsPageOffset: Int
    ): Response<CommentSectionDto>

    /**
     * Delete, like, unlike and report return Response<Unit>, so callers check only the status, not
     * a body.
     */
    @DELETE("comments/{commentId}/")
    suspend fun deleteComment(
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @POST("comments/{commentId}/unlike/")
    suspend fun unlikeComment(
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @POST("comments/{commentId}/like/")
    suspend fun likeComment(
        @Path("commentId") commentId: Int
    ): Response<Unit>

    @POST("comments/{commentId}/report-abuse/")
    suspend fun reportComment(
        @Path("commentId") commentId: Int,
        @Body reportBody: ReportBody
    ): Response<Unit>

}
