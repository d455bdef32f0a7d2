package unnamed

/**
 * What one request to the store gave: still running, the data (null when the store gave none), the
 * user cancelling it, or a failure.
 */
sealed class PurchaseRequestResult<out T> {
    class Loading<T> : PurchaseRequestResult<T>()
    class Success<T>(val data: T?) : PurchaseRequestResult<T>()

    sealed class Error<T> : PurchaseRequestResult<T>() {
        class Canceled<T> : Error<T>()
        class Failure<T>(val exception: Throwable? = null) : Error<T>()
    }
}
