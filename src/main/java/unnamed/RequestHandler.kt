/*
 * Runs a Retrofit call and maps its outcome to a NetworkResult with a status, keeping the body and
 * headers when a response arrived.
 */
package unnamed

import com.talmeto.shared.network.NetworkResponseStatus

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

object RequestHandler {
    suspend fun <T> makeRequest(callback: suspend () -> Response<T>): NetworkResult<T> {
        return try {
            val response = callback()
            val headers = response.headers()

            // A successful response with a body, or a 204 without one, is SUCCESS; a successful
            // non-204 response with no body, for example a 200 with a null body, or any
            // unsuccessful code is SERVER_ERROR.
            if (response.isSuccessful) {
                val body = response.body()

                if (body != null) {
                    NetworkResult(body, headers, NetworkResponseStatus.SUCCESS)
                } else if (response.code() == 204) {
                    NetworkResult(body, headers, NetworkResponseStatus.SUCCESS)
                } else {
                    NetworkResult(null, headers, NetworkResponseStatus.SERVER_ERROR)
                }
            } else {
                NetworkResult(null, headers, NetworkResponseStatus.SERVER_ERROR)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown. Only UnknownHostException maps to NO_CONNECTION; any
            // other exception, such as a timeout, becomes SERVER_ERROR.
            if (e is CancellationException) throw e
            if (e is UnknownHostException) {
                // No response exists here, so the headers are null.
                NetworkResult(null, null, NetworkResponseStatus.NO_CONNECTION)
            } else {
                NetworkResult(null, null, NetworkResponseStatus.SERVER_ERROR)
            }
        }
    }
}
