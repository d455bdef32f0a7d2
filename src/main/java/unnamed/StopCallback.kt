package unnamed

/** Stops the automatic lyrics scroll. */
interface StopCallback {
    fun onStop()
}
