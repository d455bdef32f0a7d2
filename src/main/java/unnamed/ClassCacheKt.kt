package unnamed

// ClassValue availability is probed, but the ClassValue-based cache stays disabled.
private val hasClassValue: Boolean = run {
    runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)
    false
}

/**
 * This always yields ClassValueCache while hasClassValue is false.
 */
public fun <V: Any> classCacheOf(compute: (Class<*>) -> V): ClassKeyedCache<V> =
    if (hasClassValue) {
        ClassValueBasedCache(compute)
    } else {
        ClassValueCache(compute)
    }
