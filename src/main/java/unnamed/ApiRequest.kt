package unnamed

import com.fennenex.player.letras.backend.retrofit.RetrofitError
import java.io.IOException

abstract class ApiRequest<T>(private val call: ApiCall<String>) {

    abstract fun parseResponse(responseBody: String): T

    fun enqueue(callback: ApiCallback<T>) {
        call.enqueue(CallbackAdapter(wrapCallback(callback)))
    }

    fun execute(): ApiResult<T> {
        try {
            val response = buildResult(call.execute(), call)
            // Parsing runs only on a non-null body. A null body gives null data, with status and
            // error still passed through.
            return ApiResult(response.body?.let { parseResponse(it) }, response.status, response.error)
        } catch (error: IOException) {
            val response = buildFailure(call, error)
            return ApiResult(null, response.status, response.error)
        }
    }

    // Parses the raw body before handing it to the caller's callback
    private fun wrapCallback(callback: ApiCallback<T>): ApiCallback<String> {
        return ResponseCallbackMapper(callback, this)
    }

    /**
     * Errors are forwarded unchanged. Only a successful body goes through parseResponse.
     */
    private class ResponseCallbackMapper<T>(private val callback: ApiCallback<T>, private val request: ApiRequest<T>) : ApiCallback<String> {
        override fun onError(error: RetrofitError, code: Int) {
            callback.onError(error, code)
        }

        override fun onSuccess(response: String) {
            callback.onSuccess(request.parseResponse(response))
        }
    }

    private class CallbackAdapter(private val callback: ApiCallback<String>) : ApiResponseListener<String> {
        override fun onFailure(call: ApiCall<String>, t: Throwable) {
            notifyFailure(call, t, callback)
        }

        override fun onResponse(call: ApiCall<String>, response: ApiResponse<String>) {
            response.notifyResponse(call, callback)
        }
    }

}
