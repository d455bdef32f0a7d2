/*
 * Callback for an items list's initial load and its later changes.
 */
package unnamed

interface ItemsCallback {
    fun onItemsLoaded(items: List<ClassListItem>)
    fun onItemsChanged(items: List<ClassListItem>)
}
