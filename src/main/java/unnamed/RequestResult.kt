package unnamed

/**
 * What one request to the Academy sources gave: still loading, the data, nothing, an error without
 * data, or an error with the data kept from the cache.
 */
sealed class RequestResult<out T> {
    class Loading<T> : RequestResult<T>()
    class Empty<T> : RequestResult<T>()
    class Success<T>(val data: T) : RequestResult<T>()

    sealed class Error<T> : RequestResult<T>() {
        class NoInternet<T> : Error<T>()
        class Server<T> : Error<T>()
    }

    sealed class WithData<T>(val data: T) : RequestResult<T>() {
        class NoInternet<T>(data: T) : WithData<T>(data)
        class Server<T>(data: T) : WithData<T>(data)
    }
}
