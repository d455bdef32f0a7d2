package unnamed

/** Thrown when the account server failed or cannot be reached. */
class ServerException : Exception()
