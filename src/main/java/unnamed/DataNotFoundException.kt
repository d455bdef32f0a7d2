package unnamed

/** The server's answer lacks a part that was asked for (a module, lesson or video). */
class DataNotFoundException(message: String) : Exception(message)
