package unnamed

import com.fennenex.player.letras.backend.retrofit.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit callback that hands on a parsed body, or the kind of error and the HTTP status, on the thread
 * its client answers on (the app's clients answer on the main thread, as Retrofit does on a device).
 */
abstract class ResponseCallback<T> : Callback<T> {

    abstract fun onSuccess(response: T)

    abstract fun onError(error: RetrofitError, statusCode: Int)

    override fun onResponse(call: Call<T>, response: Response<T>) = dispatch(ApiCalls.fromResponse(call, response))

    override fun onFailure(call: Call<T>, t: Throwable) = dispatch(ApiCalls.fromFailure(call, t))

    private fun dispatch(response: ApiResponse<T>) {
        val body = response.body
        if (response.error == RetrofitError.NO_ERROR && body != null) onSuccess(body)
        else onError(if (response.error == RetrofitError.NO_ERROR) RetrofitError.EMPTY_RESPONSE else response.error, response.code)
    }
}
