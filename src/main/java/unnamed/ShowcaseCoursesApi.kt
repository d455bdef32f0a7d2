package unnamed

import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourse

/**
 * Takes no parameters, so the whole showcase list comes from this single call.
 */
interface ShowcaseCoursesApi {
    @vj3("courses/")
    suspend fun getShowcaseCourses(): mf8<List<ShowcaseCourse>>
}
