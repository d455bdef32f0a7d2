package unnamed

import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Each create call returns a new interface proxy backed by the given Retrofit instance.
 */
abstract class EndpointModule {

    companion object {
        /**
         * Endpoint calls are dispatched on the shared IO dispatcher.
         */
        fun getDispatcher(): CoroutineDispatcher {
            return Dispatchers.IO
        }

        fun createIcmEndpoint(
            retrofit: Retrofit
        ): IIcmApiEndPoint {
            return retrofit.create(IIcmApiEndPoint::class.java)
        }

        fun createCourseEndpoint(
            retrofit: Retrofit
        ): ICourseEndpoint {
            return retrofit.create(ICourseEndpoint::class.java)
        }

        fun createShowcaseEndpoint(
            retrofit: Retrofit
        ): IShowcaseEndpoint {
            return retrofit.create(IShowcaseEndpoint::class.java)
        }
    }
}
