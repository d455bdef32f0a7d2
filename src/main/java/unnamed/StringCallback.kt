/*
 * Callback contract for code that hands back a single received string.
 */
package unnamed

interface StringCallback {
    fun onStringReceived(message: String)
}
