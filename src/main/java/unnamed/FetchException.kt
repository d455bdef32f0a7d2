/*
 * An Exception subtype that carries only a message, empty by default.
 */
package unnamed

class FetchException(message: String = "") : Exception(message)
