package unnamed

import com.talmeto.shared.network.NetworkResponseStatus
import okhttp3.Headers

/**
 * A REST call's body (null on failure or an empty answer), its headers and how it went.
 */
class NetworkResult<T>(val data: T?, val headers: Headers?, val status: NetworkResponseStatus)
