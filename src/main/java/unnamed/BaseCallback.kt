package unnamed

/** Told once the Spotify player is ready for commands. */
interface BaseCallback {
    fun onReady()
}
