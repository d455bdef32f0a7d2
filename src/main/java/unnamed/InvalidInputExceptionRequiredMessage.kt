/*
 * Exception type whose only content is a required, non-null message.
 */
package unnamed

class InvalidInputException(message: String) : Exception(message)
