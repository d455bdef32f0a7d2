package unnamed

import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.Progress
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both endpoints take the course id as the {id} path segment.
 */
interface CoursesApi {
  @GET("courses/{id}/")
  suspend fun getCourse(@Path("id") courseId: Int): Response<Course>

  @GET("courses/{id}/progress/")
  suspend fun getCourseProgress(@Path("id") courseId: Int): Response<Progress>
}
