package unnamed

/** Thrown by the Academy sources when there is no connection. */
class NetworkException(cause: Throwable? = null) : Exception(cause)
