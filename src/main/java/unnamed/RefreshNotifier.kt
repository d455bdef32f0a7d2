package unnamed

/**
 * Tells its listeners that the Academy user data should be fetched again.
 */
object RefreshNotifier {

    interface Listener {
        fun onRefresh()
    }

    private val listeners = arrayListOf<Listener>()

    fun addListener(listener: Listener) {
        synchronized(listeners) { listeners.add(listener) }
    }
}
