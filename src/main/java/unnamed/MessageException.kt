/*
 * Exception that carries only a message string and no cause.
 */
package unnamed

class MessageException(message: String) : Exception(message)
