/*
 * Two no-argument callbacks, onShow and onHide, declared as an interface.
 */
package unnamed

interface SharingCallbacks {

    fun onShow()

    fun onHide()
}
