package unnamed

/** Navigation that a second tap, after the screen has already moved on, cannot break. */
object NavigationHelper {
    inline fun safeNavigate(navigate: () -> Unit) {
        try {
            navigate()
        } catch (e: IllegalArgumentException) {
            // The action is not valid from the destination the first tap already reached.
        }
    }
}
