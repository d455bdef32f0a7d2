package unnamed

/**
 * A step of a use case's flow: loading, the data, or why there is none.
 */
sealed class Resource<out T>(open val data: T? = null) {
    class Loading<T>(data: T? = null) : Resource<T>(data)

    class Success<T>(override val data: T?) : Resource<T>(data)

    sealed class Error<T>(data: T? = null) : Resource<T>(data) {
        /** No answer: no connection, or the server failed. */
        sealed class Failure<T> : Error<T>()

        class NoInternet<T> : Failure<T>()

        class Server<T> : Failure<T>()

        /** The request failed, but there is data to show all the same. */
        class WithData<T>(data: T?) : Error<T>(data)

        /** The server answered with nothing to show. */
        class Empty<T> : Error<T>()
    }
}
