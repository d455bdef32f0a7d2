/*
 * Listeners receive Focusable events and also act as a ColorSource.
 */
package unnamed

interface StateListener : ColorSource {
    fun onEvent(event: Focusable)
}
