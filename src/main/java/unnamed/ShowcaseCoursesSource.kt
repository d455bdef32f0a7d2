package unnamed

import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourse

/**
 * The fetch suspends and wraps its outcome in ApiResult.
 */
interface ShowcaseCoursesSource {
    suspend fun fetchShowcaseCourses(): ApiResult<List<ShowcaseCourse>>
}
