/*
 * An Exception subtype that carries no message or cause.
 */
package unnamed

class OperationException : Exception()
