package unnamed

/**
 * A [RuntimeException] that includes the HTTP response.
 */
class HttpException(val response: Response) : RuntimeException("HTTP ${response.code()}: ${response.message()}")
