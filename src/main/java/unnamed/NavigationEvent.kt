/*
 * Closed set of singleton states for a navigation request: idle, loading, success, failure and
 * empty.
 */
package unnamed

sealed class NavigationEvent {
    object IdleEvent: NavigationEvent()
    object LoadingEvent: NavigationEvent()
    object SuccessEvent: NavigationEvent()
    object FailureEvent: NavigationEvent()
    object EmptyEvent: NavigationEvent()
}
