/*
 * Adds a callback for a selected Context2 item to ColorSource.
 */
package unnamed

interface ItemSelectionListener : ColorSource {
    fun onItemSelected(item: Context2)
}
