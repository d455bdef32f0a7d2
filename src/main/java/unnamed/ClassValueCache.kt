/*
 * Caches compute per Class; under a race, putIfAbsent makes every caller return the first stored
 * value.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ClassValueCache<V>(private val compute: (Class<*>) -> V) : ClassKeyedCache<V>() {
    private val cache = ConcurrentHashMap<Class<*>, V>()
    override fun get(key: Class<*>): V =
        cache[key] ?: compute(key).let { cache.putIfAbsent(key, it) ?: it }
}
