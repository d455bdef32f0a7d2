package unnamed

/** A retry of an info screen, given as a function to invoke. */
interface ReloadListener : RetryCallback {
    operator fun invoke()

    override fun onRetry() = invoke()
}
