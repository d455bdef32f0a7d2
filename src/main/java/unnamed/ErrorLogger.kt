/*
 * Contract for reporting throwables and key-value string events.
 */
package unnamed

interface ErrorLogger {
    fun onError(t: Throwable)
    fun logEvent(event: String, value: String)
}
