/*
 * Hands a Retrofit call to ApiCalls.execute and returns its ApiResponse.
 */
package unnamed

import retrofit2.Call

object ResponseHandler {

    @JvmStatic
    fun <T> handle(call: Call<T>): ApiResponse<T> = ApiCalls.execute(call)
}
