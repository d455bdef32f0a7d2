/*
 * Supplies the IO coroutine dispatcher and builds three Retrofit API clients from a
 * caller-provided Retrofit instance. Each create call returns a proxy implementing the interface,
 * using that instance's base URL and converters.
 */
package unnamed

import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class EndpointModule {

    companion object {
        fun getDispatcher(): CoroutineDispatcher {
            return Dispatchers.IO
        }

        fun createIcmEndpoint(
            retrofit: Retrofit
        ): IcmApi {
            return retrofit.create(IcmApi::class.java)
        }

        fun createCourseEndpoint(
            retrofit: Retrofit
        ): CoursesApi {
            return retrofit.create(CoursesApi::class.java)
        }

        fun createShowcaseEndpoint(
            retrofit: Retrofit
        ): ShowcaseCoursesApi {
            return retrofit.create(ShowcaseCoursesApi::class.java)
        }
    }
}
