/*
 * Turns a Retrofit call's outcome into an ApiResponse. execute runs the call synchronously and
 * enqueue asynchronously. Both send a received response through ApiErrorHandler.parseResponse and
 * a thrown failure through fromFailure. notify then calls onSuccess only when the error is
 * NO_ERROR, and onError otherwise.
 */
package unnamed

import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

/**
 * Runs Retrofit calls and sorts their outcome into a [RetrofitError] with the HTTP status.
 */
object ApiCalls {

    @JvmStatic
    fun <T> execute(call: Call<T>): ApiResponse<T> =
        try {
            // Anything thrown by the call or by reading its response is caught and becomes a
            // failure result.
            fromResponse(call, call.execute())
        } catch (t: Throwable) {
            fromFailure(call, t)
        }

    @JvmStatic
    fun <T> enqueue(call: Call<T>, callback: ApiCallback<T>) {
        call.enqueue(object : retrofit2.Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) =
                notify(fromResponse(call, response), callback)

            override fun onFailure(call: Call<T>, t: Throwable) =
                notify(fromFailure(call, t), callback)
        })
    }

    private fun <T> notify(response: ApiResponse<T>, callback: ApiCallback<T>) {
        if (response.error == RetrofitError.NO_ERROR) callback.onSuccess(response.body)
        else callback.onError(response.error, response.code)
    }

    fun <T> fromResponse(call: Call<T>, response: Response<T>): ApiResponse<T> =
        ApiErrorHandler.parseResponse(response, call)

    fun <T> fromFailure(call: Call<T>, t: Throwable): ApiResponse<T> {
        val error = when {
            call.isCanceled -> RetrofitError.CANCELED
            // Checked after cancellation, so a cancelled call reports CANCELED whatever the
            // exception. The parse errors come before IOException because MalformedJsonException
            // is itself an IOException and would otherwise count as NO_CONNECTION.
            t is MalformedJsonException || t is JsonParseException || t is InvalidProtocolBufferException -> RetrofitError.MALFORMED_JSON
            t is IOException -> RetrofitError.NO_CONNECTION
            else -> RetrofitError.SERVER_ERROR
        }
        return ApiResponse(null, error, -1)
    }
}
