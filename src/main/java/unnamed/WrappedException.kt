/*
 * RuntimeException carrying a message and a cause, with no added behavior.
 */
package unnamed

class WrappedException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
