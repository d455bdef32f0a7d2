package unnamed

import com.talmeto.cursosacademy.backend.retrofit.ApiResponse
import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * A Retrofit call that can also report to an [ApiCallback]; made by [ApiCallAdapterFactory].
 */
interface ApiCall<T> : Call<T> {

    fun enqueue(callback: ApiCallback<T>) = ApiCalls.enqueue(this, callback)

    fun observeForever(callback: ApiCallback<T>) = enqueue(callback)

    override fun clone(): ApiCall<T>

    companion object {
        /**
         * Runs a suspending Retrofit call: a 2xx answer is SUCCESS (its body, none for 204, and its headers), any
         * other SERVER_ERROR, and an I/O failure NO_CONNECTION.
         */
        suspend fun <T> safeCall(call: suspend () -> Response<T>): ApiResponse<T> = try {
            val response = call()
            if (response.isSuccessful) ApiResponse(response.body(), NetworkResponseStatus.SUCCESS, response.headers())
            else ApiResponse(null, NetworkResponseStatus.SERVER_ERROR)
        } catch (e: IOException) {
            ApiResponse(null, NetworkResponseStatus.NO_CONNECTION)
        }
    }
}
