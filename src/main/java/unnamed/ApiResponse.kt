package unnamed

import com.fennenex.player.letras.backend.retrofit.RetrofitError

/**
 * The outcome of one executed call: the parsed body, how the call ended and the HTTP status
 * (-1 when no response came).
 */
class ApiResponse<T>(val body: T?, val error: RetrofitError, val code: Int)
