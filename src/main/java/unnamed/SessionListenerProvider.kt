/*
 * Supplies the SessionListener in use through a single getter.
 */
package unnamed

interface SessionListenerProvider {
    fun getSessionListener(): SessionListener
}
