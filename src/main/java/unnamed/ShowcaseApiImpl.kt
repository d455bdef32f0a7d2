/*
 * Gets all showcase courses from the endpoint, running each request through
 * Coroutines.io.runSuspend.
 */
package unnamed

import com.talmeto.cursosacademy.backend.dtos.ShowcaseCourse
import unnamed.ShowcaseCoursesApi
import unnamed.ShowcaseCoursesSource
import com.talmeto.cursosacademy.backend.dtos.ApiResult2
import com.fennenex.player.letras.di.Coroutines

class ShowcaseApiImpl(
    endpoint: ShowcaseCoursesApi,
) : ShowcaseCoursesSource {

    private val endpoint: ShowcaseCoursesApi

    override suspend fun getAllCourses(): ApiResult2<List<ShowcaseCourse>> {
        return Coroutines.io.runSuspend { endpoint.getShowcaseCourses() }
    }

    /**
     * Assigns the endpoint field from the constructor parameter.
     */
    init {
        this.endpoint = endpoint
    }

}
