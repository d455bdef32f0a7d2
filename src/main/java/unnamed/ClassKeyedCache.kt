/*
 * Abstract lookup that maps a Class key to a V value.
 */
package unnamed

abstract class ClassKeyedCache<V> {

    abstract fun get(key: Class<*>): V
}
