/*
 * Contract for a session that reports whether it is active and can close.
 */
package unnamed

interface SessionCallbacks {
    fun isActive(): Boolean
    fun close()
}
