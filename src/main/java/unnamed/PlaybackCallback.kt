/*
 * Callback for text messages, WorkProgressHolder items and a dismiss signal.
 */
package unnamed

interface PlaybackCallback {

    fun onMessage(message: String)

    fun onItem(item: WorkProgressHolder)

    fun onDismiss()

}
