/*
 * Wraps a fixed Thread and returns it from U1.
 */
package unnamed

internal class ThreadDispatcher(private val thread: Thread) : no2() {

    override fun U1(): Thread = thread
}
