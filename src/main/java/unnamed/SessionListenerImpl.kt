package unnamed

/**
 * Tells the callback whether a session is running: true when it starts, false when it ends.
 */
object SessionListenerImpl : SessionListener {
    override fun onSessionStarted(callback: BooleanCallback2) = callback.onChanged(true)

    override fun onSessionEnded(callback: BooleanCallback2) = callback.onChanged(false)
}
