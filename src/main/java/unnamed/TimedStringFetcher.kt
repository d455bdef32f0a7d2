/*
 * A Fetcher that also offers a fetch returning a string, with a timeout in milliseconds.
 */
package unnamed

interface TimedStringFetcher : Fetcher {
    fun fetchWithTimeout(timeoutMs: Long): String
}
