package unnamed

/**
 * Runs a navigation that may find the controller already elsewhere (a second tap while the first
 * navigates): the action is then unknown from there, and the tap is dropped.
 */
object SafeNavigation {
    fun navigate(navigation: () -> Unit) {
        try {
            navigation()
        } catch (e: IllegalArgumentException) {
            // The action or destination is unknown from the current destination.
        }
    }
}
