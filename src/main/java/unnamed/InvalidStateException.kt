/*
 * An unchecked exception that carries only a message.
 */
package unnamed

class InvalidStateException(message: String) : RuntimeException(message)
