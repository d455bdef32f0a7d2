package unnamed

import com.fennenex.player.letras.backend.retrofit.RetrofitError

abstract class ApiRequest<T>(call: ApiCall<out String?>) {

    @Suppress("UNCHECKED_CAST")
    private val call = call as ApiCall<String?>

    abstract fun parseResponse(responseBody: String): T?

    fun enqueue(callback: ApiCallback<T>) {
        ApiCalls.enqueue(call, wrapCallback(callback))
    }

    fun execute(): ApiResponse<T> {
        val response = ApiCalls.execute(call)
        // Parsing runs only on a non-null body. A null body gives null data, with error and code
        // still passed through.
        return ApiResponse(response.body?.let { parseResponse(it) }, response.error, response.code)
    }

    // Parses the raw body before handing it to the caller's callback
    private fun wrapCallback(callback: ApiCallback<T>): ApiCallback<String?> {
        return ResponseCallbackMapper(callback, this)
    }

    /**
     * Errors are forwarded unchanged. Only a successful body goes through parseResponse.
     */
    private class ResponseCallbackMapper<T>(private val callback: ApiCallback<T>, private val request: ApiRequest<T>) : ApiCallback<String?> {
        override fun onError(error: RetrofitError, statusCode: Int) {
            callback.onError(error, statusCode)
        }

        override fun onSuccess(response: String?) {
            callback.onSuccess(response?.let { request.parseResponse(it) })
        }
    }
}
