package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

private val cache: ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModuleData>> = ConcurrentHashMap()

/**
 * Returns the RuntimeModuleData associated with this Class's ClassLoader,
 * creating it if it doesn't exist already.
 */
fun Class<*>.getOrCreateCache(): RuntimeModuleData {
    // First check if the cache already exists
    val classLoader = safeClassLoader
    val key = ClassLoaderKey(classLoader)
    var reference = cache[key]
    if (reference != null) {
        val value = reference.get()
        if (value != null) {
            return value
        } else {
            // The value was garbage collected
            // Remove the reference
            cache.remove(key, reference)
        }
    }
    // Concurrent callers may each build data; the first putIfAbsent wins and the rest return the
    // stored value.
    val moduleData = RuntimeModuleData.create(classLoader)
    try {
        do {
            // Loops only while the stored weak reference has been cleared.
            reference = cache.putIfAbsent(key, WeakReference(moduleData))
            if (reference == null) {
                return moduleData
            }
            val value = reference.get()
            if (value != null) {
                return value
            } else {
                // The value was garbage collected - remove it and retry.
                cache.remove(key, reference)
            }
        } while (true)
    } finally {
        // Clear the key's class loader
        key.loader = null
    }
}
