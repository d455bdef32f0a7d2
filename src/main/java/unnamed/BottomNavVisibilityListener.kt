package unnamed

/** Told when the bottom navigation should be shown or hidden again. */
interface BottomNavVisibilityListener {
    fun onVisibilityChanged(shouldToggleBottomNavState: Boolean)
}
