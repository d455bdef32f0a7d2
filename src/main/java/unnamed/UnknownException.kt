package unnamed

/** Thrown by the Academy sources for a failure that is neither the connection nor a known server answer. */
class UnknownException(cause: Throwable? = null) : Exception(cause)
