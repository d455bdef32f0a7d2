/*
 * A Result variant carrying the throwable the operation ended with.
 */
package unnamed

class Failure<T>(val finalException: Throwable) : Result<T>()
