/*
 * Exception that carries only a message string and no cause.
 */
package unnamed

class MessageException2 constructor(message: String) : Exception(message)
