package unnamed

import com.talmeto.cursosacademy.backend.dtos.ApiResult2
import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourse

/**
 * The fetch suspends and wraps its outcome in ApiResult2.
 */
interface ShowcaseCoursesSource {
    suspend fun getAllCourses(): ApiResult2<List<ShowcaseCourse>>
}
