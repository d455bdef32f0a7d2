package unnamed

/** A retry of an info screen, given as a click action. */
interface ClickAction : RetryCallback {
    fun onClick()

    override fun onRetry() = onClick()
}
