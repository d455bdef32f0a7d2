/*
 * Gives each Labeled key an integer id from a shared atomic counter starting at zero. register
 * wraps the key and its id in a KeyedCacheDelegate. Subclasses decide how the lookup-or-insert on
 * the concurrent map works.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

abstract class IdRegistry<K, V> {
    private val idPerType = ConcurrentHashMap<Labeled<out K>, Int>()
    private val nextId = AtomicInteger(0)

    fun <T: V, KK: K> register(kClass: Labeled<KK>): KeyedCacheDelegate<K, V, T> {
        return KeyedCacheDelegate(kClass, idFor(kClass))
    }

    fun <T: K> idFor(kClass: Labeled<T>): Int {
        // The counter moves only when getOrPutId calls the default, so keys get ids 0, 1, 2 in
        // that order.
        return getOrPutId(idPerType, kClass) { nextId.getAndIncrement() }
    }

    val allIds: Collection<Int>
        get() = idPerType.values

    protected abstract fun <T : K> getOrPutId(
        map: ConcurrentHashMap<Labeled<out K>, Int>,
        kClass: Labeled<T>,
        default: (Labeled<out K>) -> Int
    ): Int
}
