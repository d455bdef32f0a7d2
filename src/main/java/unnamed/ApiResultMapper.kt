/*
 * Turns Retrofit call outcomes into ApiResult values with a ResponseStatus. fromThrowable sorts
 * failed calls by exception type, and fromResponse sorts finished calls by HTTP code. Every error
 * status carries a null payload.
 */
package unnamed

import com.google.gson.stream.MalformedJsonException
import com.talmeto.utilccid.retrofit.ResponseStatus
import java.net.UnknownHostException

object ApiResultMapper {

    fun <T> fromThrowable(t: Throwable): ApiResult<T> = when (t) {
        is MalformedJsonException -> ApiResult(null, ResponseStatus.MALFORMED_JSON)
        is UnknownHostException -> ApiResult(null, ResponseStatus.NO_CONNECTION)
        else -> ApiResult(null, ResponseStatus.SERVER_ERROR)
    }

    fun <T> fromResponse(response: retrofit2.Response<T>): ApiResult<T> {
        return if (response.isSuccessful) {
            val data = response.body()
            // A 204 reply counts as SUCCESS with a null body. Any other successful code with a
            // null body, such as 200, becomes EMPTY_RESPONSE.
            if (data != null || response.code() == 204) {
                ApiResult(data, ResponseStatus.SUCCESS)
            } else {
                ApiResult(data, ResponseStatus.EMPTY_RESPONSE)
            }
        } else {
            // For example, 503 maps to SERVER_ERROR, while 404 or 302 map to GENERIC_API_ERROR.
            val status = when (response.code()) {
                in 500..599 -> ResponseStatus.SERVER_ERROR
                else -> ResponseStatus.GENERIC_API_ERROR
            }
            ApiResult(null, status)
        }
    }
}
