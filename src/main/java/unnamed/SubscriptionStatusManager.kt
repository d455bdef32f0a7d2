package unnamed

/**
 * Keeps the last known Academy subscription status and tells its listeners when it changes or
 * when the status should be fetched again.
 */
object SubscriptionStatusManager {

    interface Listener {
        fun onRefresh()
        fun onStatusChanged(isActive: Boolean)
    }

    private val listeners = arrayListOf<Listener>()

    var isActive: Boolean? = null
        private set

    fun addListener(listener: Listener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun setActive(active: Boolean) {
        if (isActive == active) return
        isActive = active
        synchronized(listeners) { listeners.toList() }.forEach { it.onStatusChanged(active) }
    }
}
