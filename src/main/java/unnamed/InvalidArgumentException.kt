/*
 * An exception type that carries only the message given at construction.
 */
package unnamed

class InvalidArgumentException(message: String) : Exception(message)
