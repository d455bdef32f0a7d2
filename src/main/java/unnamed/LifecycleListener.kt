/*
 * Callback pair for attaching and detaching an AttachableView; only the detach call may receive
 * null.
 */
package unnamed

interface LifecycleListener {
    fun onAttached(attachableView: AttachableView)
    fun onDetached(attachableView: AttachableView?)
}
