package unnamed

/** A request the server refused as made. */
class RequestException : Exception()
