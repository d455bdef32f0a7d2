/*
 * Forwards StateRegistry state changes to at most one StateSource observer. It registers its
 * single listener when an observer is added and unregisters it on removal.
 */
package unnamed

class ObserverBridge : StateSource {
    private var observer: StateSource.Observer? = null
    private val listener = object : StateRegistry.Listener {
        override fun onStateChanged(state: Boolean) {
            observer?.onStateChanged(state)
        }
    }

    override fun addObserver(observer: StateSource.Observer) {
        // Any further observer is ignored while one is set. removeObserver clears the current one
        // whatever argument it gets.
        if (this.observer != null) {
            return
        }
        StateRegistry.addListener(listener)
        this.observer = observer
    }

    override fun removeObserver(observer: StateSource.Observer) {
        StateRegistry.removeListener(listener)
        this.observer = null
    }
}
