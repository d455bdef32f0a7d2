/*
 * Platform-specific actual factory; every call returns a fresh ObjectHashMap.
 */
package unnamed

actual object ObjectMapFactory {
    actual fun <T : Any> newMap(): ObjectMap<Any, T> = ObjectHashMap()
}
