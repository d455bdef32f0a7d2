/*
 * An exception type with no message, cause or fields of its own.
 */
package unnamed

class ProcessingException : Exception()
