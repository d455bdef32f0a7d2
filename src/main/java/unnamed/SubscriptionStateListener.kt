/*
 * Callback pair notified when a ScrollableContent is entered and when it is exited.
 */
package unnamed

interface SubscriptionStateListener {
    fun onEnter(scrollableContent: ScrollableContent)
    fun onExit(scrollableContent: ScrollableContent)
}
