package unnamed

/** Called when the user asks an info screen to try again. */
fun interface RetryCallback {
    fun onRetry()
}
