/*
 * Exception that carries a validation failure message.
 */
package unnamed

class ValidationException(message: String) : Exception(message)
