/*
 * Lets callers react to session start and end through a BooleanCallback2.
 */
package unnamed

interface SessionListener {
    fun onSessionStarted(callback: BooleanCallback2)
    fun onSessionEnded(callback: BooleanCallback2)
}
