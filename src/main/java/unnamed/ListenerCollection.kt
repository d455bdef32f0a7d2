package unnamed

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A set of listeners that can be added and removed while they are being notified.
 */
class ListenerCollection<T> {

    private val listeners = CopyOnWriteArraySet<T>()

    fun add(listener: T) = listeners.add(listener)

    fun remove(listener: T) = listeners.remove(listener)

    fun notifyAll(action: (T) -> Unit) = listeners.forEach(action)
}
