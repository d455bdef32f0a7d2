package unnamed

/**
 * A page that consumes the back press (returns true) before its activity does. `BackPressHandler()`
 * gives the activity's own handler, which asks its registered Academy listeners, the last one first.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean

    class Listeners {
        private val listeners = ArrayList<AcademyListener>()

        fun addListener(listener: AcademyListener) {
            if (listener !in listeners) listeners.add(listener)
        }

        fun removeListener(listener: AcademyListener) {
            listeners.remove(listener)
        }

        fun handleBackPressed(): Boolean = listeners.asReversed().any { it.onBackPressed() }
    }

    companion object {
        operator fun invoke() = Listeners()
    }
}
