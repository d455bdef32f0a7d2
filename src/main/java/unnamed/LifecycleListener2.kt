/*
 * Callback contract for start, stop and error notifications.
 */
package unnamed

interface LifecycleListener2 {
    fun onStart()
    fun onStop()
    fun onError()
}
