/*
 * Sealed load states. Only SuccessState takes data, and the idle, pending and loading states leave
 * data null.
 */
package unnamed

sealed class DataState<T>(val data: T? = null) {
    sealed class ContentState<T>(data: T? = null) : DataState<T>(data) {
        class IdleState<T> : ContentState<T>()
        class PendingState<T> : ContentState<T>()
    }

    class SuccessState<T>(data: T) : DataState<T>(data)
    class LoadingState2<T> : DataState<T>()
}
