/*
 * Models a result as loading, success carrying data, or one of two error kinds, each holding an
 * optional message.
 */
package unnamed

sealed class Resource2<out T> {
    class Success<out T>(val data: T) : Resource2<T>()

    sealed class Error<out T> : Resource2<T>() {

        class MessageError<out T>(val message: String?) : Error<T>()

        class DetailedError<out T>(val message: String?) : Error<T>()
    }

    class Loading<out T> : Resource2<T>()
}
