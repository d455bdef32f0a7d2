/*
 * Declares the Retrofit endpoints for reading a course, its progress and an exercise group, for
 * posting group and video progress, and for submitting and checking exercise answers. Each is a
 * suspend call returning Response, so an HTTP error status comes back as an unsuccessful Response
 * rather than an exception, and callers must check it. Network failures still throw. The relative
 * paths end in a slash and are resolved against the base URL of the Retrofit instance that creates
 * this interface.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.ApiAnswerBody
import com.talmeto.cursosacademy.backend.api.bodys.GroupProgressBody
import com.talmeto.cursosacademy.backend.api.bodys.VideoProgressBody
import com.talmeto.cursosacademy.backend.dtos.ApiGroup
import com.talmeto.cursosacademy.backend.dtos.ApiResult
import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.Progress
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CoursesApi {
  @GET("courses/{id}/")
  suspend fun getCourse(@Path("id") courseId: Int): Response<Course>

  @GET("courses/{id}/progress/")
  suspend fun getCourseProgress(@Path("id") courseId: Int): Response<Progress>

  @GET("exercises/groups/{id}/")
  suspend fun getExerciseGroup(@Path("id") groupId: Int): Response<ApiGroup>

  /** The group's score goes into the course's progress. */
  @POST("courses/{id}/progress/groups/")
  suspend fun updateGroupProgress(@Path("id") courseId: Int, @Body body: GroupProgressBody): Response<Unit>

  @POST("exercises/{id}/answer/")
  suspend fun submitAnswer(@Path("id") exerciseId: Int, @Body body: ApiAnswerBody): Response<ApiResult>

  @GET("exercises/{id}/answers/{answerId}/")
  suspend fun checkAnswer(@Path("id") exerciseId: Int, @Path("answerId") answerId: Int): Response<ApiResult>

  /** The lesson's video status goes into the course's progress. */
  @POST("courses/{id}/progress/lessons/")
  suspend fun postVideoProgress(@Path("id") courseId: Int, @Body body: VideoProgressBody): Response<Unit>
}
