/*
 * Retrofit service whose single GET to courses/ returns the showcase courses.
 */
package unnamed

import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourse
import retrofit2.Response
import retrofit2.http.GET

interface ShowcaseCoursesApi {
    @GET("courses/")
    suspend fun getShowcaseCourses(): Response<List<ShowcaseCourse>>
}
