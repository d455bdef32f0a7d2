package unnamed

/** A screen that lets its parts handle back presses before it does. */
interface BackPressedListenerOwner {
    fun addListener(listener: BackPressedListener)
    fun removeListener(listener: BackPressedListener)
}
