package unnamed

/** An answer from the server that the app can't read. */
class ApiException : Exception()
