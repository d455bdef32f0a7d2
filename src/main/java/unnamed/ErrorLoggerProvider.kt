/*
 * Lets a component give out its ErrorLogger without its callers knowing which implementation it
 * is.
 */
package unnamed

interface ErrorLoggerProvider {
    fun getErrorLogger(): ErrorLogger
}
