/*
 * Wraps an outcome: Success always carries data, failures carry an optional exception and no data,
 * and EmptyFailure carries neither.
 */
package unnamed

sealed class Result<T>(
    val data: T? = null,
    val exception: Exception? = null,
) {
    sealed class Failure<T>(
        exception: Exception? = null,
    ) :
        Result<T>(exception = exception) {
        class ExceptionFailure<T>(exception: Exception? = null) : Failure<T>(exception)
        class EmptyFailure<T> : Failure<T>()
        class DefaultFailure<T>(exception: Exception? = null) : Failure<T>(exception)
    }

    class Success<T>(data: T) : Result<T>(data = data)
}
