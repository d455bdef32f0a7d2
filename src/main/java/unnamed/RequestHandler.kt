package unnamed

import com.talmeto.shared.network.NetworkResponseStatus

import java.net.UnknownHostException

object RequestHandler {
    suspend fun <T> makeRequest(callback: suspend () -> mf8<T>): NetworkResult<T> {
        return try {
            val response = callback()
            val headers = response.d()

            if (response.e()) {
                val body = response.a()

                if (body != null) {
                    NetworkResult(body, headers, NetworkResponseStatus.SUCCESS)
                } else if (response.b() == 204) {
                    NetworkResult(body, headers, NetworkResponseStatus.SUCCESS)
                } else {
                    NetworkResult(null, headers, NetworkResponseStatus.SERVER_ERROR)
                }
            } else {
                // Non-success responses keep their headers; exceptions below report none.
                NetworkResult(null, headers, NetworkResponseStatus.SERVER_ERROR)
            }
        } catch (e: Exception) {
            // Only UnknownHostException maps to NO_CONNECTION; any other exception, such as a
            // timeout, becomes SERVER_ERROR.
            if (e is UnknownHostException) {
                NetworkResult(null, null, NetworkResponseStatus.NO_CONNECTION)
            } else {
                NetworkResult(null, null, NetworkResponseStatus.SERVER_ERROR)
            }
        }
    }
}
