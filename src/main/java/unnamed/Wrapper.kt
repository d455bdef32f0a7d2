/*
 * Sealed state holder in which Success carries data, while Idle, Loading and Empty always hold
 * null data.
 */
package unnamed

sealed class Wrapper<out T>(val data: T? = null) {
    class Success<T>(data: T) : Wrapper<T>(data)

    class Idle<T> : Wrapper<T>()

    sealed class Placeholder<T>(data: T? = null) : Wrapper<T>() {
        class Loading<T> : Placeholder<T>()
        class Empty<T> : Placeholder<T>()
    }
}
