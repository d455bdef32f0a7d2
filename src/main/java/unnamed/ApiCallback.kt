/*
 * Receives an enqueued call's parsed body, or its error and status.
 */
package unnamed

import com.fennenex.player.letras.backend.retrofit.RetrofitError

interface ApiCallback<T> {
    fun onSuccess(response: T?)
    fun onError(error: RetrofitError, statusCode: Int)
}
