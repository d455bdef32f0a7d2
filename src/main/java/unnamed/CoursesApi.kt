package unnamed

import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.Progress

/**
 * Both endpoints take the course id as the {id} path segment.
 */
interface CoursesApi {
  @vj3("courses/{id}/")
  suspend fun getCourse(@i07("id") courseId: Int): mf8<Course>

  @vj3("courses/{id}/progress/")
  suspend fun getCourseProgress(@i07("id") courseId: Int): mf8<Progress>
}
