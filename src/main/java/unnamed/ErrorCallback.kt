/*
 * Receives failures as a Throwable through its single onError method.
 */
package unnamed

interface ErrorCallback {
    fun onError(error: Throwable)
}
