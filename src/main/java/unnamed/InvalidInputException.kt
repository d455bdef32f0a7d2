/*
 * Exception for invalid input whose message argument is optional.
 */
package unnamed

class InvalidInputException(message: String = "") : Exception(message)
