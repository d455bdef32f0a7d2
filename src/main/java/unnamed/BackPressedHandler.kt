package unnamed

/**
 * The back-press listeners of one screen; the one added last is asked first, and the first that
 * handles the press ends the round.
 */
class BackPressedHandler {
    private val listeners = ArrayList<BackPressedListener>()

    val isHandled: Boolean
        get() = listeners.asReversed().any { it.onBackPressed() }

    fun addListener(listener: BackPressedListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: BackPressedListener) {
        listeners.remove(listener)
    }
}
