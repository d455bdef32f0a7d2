package unnamed

/** A step of loading the genres to pick from. */
sealed class GenresResult<out T> {
    class Loading<T> : GenresResult<T>()
    class Success<T>(val data: T) : GenresResult<T>()
    class NoInternetError<T> : GenresResult<T>()
    class ServerError<T> : GenresResult<T>()
}
