package unnamed

/** Notes, in the other players' log, that the lyrics screen was opened from the lyrics notification. */
object OtherPlayerTracker {
    private const val TAG = "OtherPlayerTracker"

    fun trackNotificationOpened() {
        Stopwatch.i(TAG, "Lyrics notification opened")
    }
}
