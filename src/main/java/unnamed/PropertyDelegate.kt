/*
 * Declares an operator getValue returning V for an owner and property reference.
 */
package unnamed

interface PropertyDelegate<T, V: Any?> {
    operator fun getValue(thisRef: T, property: PropertyReference<*>): V
}
