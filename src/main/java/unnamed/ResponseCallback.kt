package unnamed

import android.os.Handler
import android.os.Looper
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit callback that hands on a parsed body, or the kind of error and the HTTP status, on the main
 * thread, where Retrofit answers on a device (on a plain JVM it answers on its own threads).
 */
abstract class ResponseCallback<T> : Callback<T> {

    abstract fun onSuccess(response: T)

    abstract fun onError(error: RetrofitError, attempt: Int)

    override fun onResponse(call: Call<T>, response: Response<T>) = dispatch(ApiCalls.fromResponse(call, response))

    override fun onFailure(call: Call<T>, t: Throwable) = dispatch(ApiCalls.fromFailure(call, t))

    private fun dispatch(response: ApiResponse<T>) {
        val main = Looper.getMainLooper()
        if (main != null && Looper.myLooper() != main) {
            Handler(main).post { dispatch(response) }
            return
        }
        val body = response.body
        if (response.error == RetrofitError.NO_ERROR && body != null) onSuccess(body)
        else onError(if (response.error == RetrofitError.NO_ERROR) RetrofitError.EMPTY_RESPONSE else response.error, response.code)
    }
}
