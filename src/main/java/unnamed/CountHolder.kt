/*
 * Holds a mutable count that starts at zero, and only subclasses can create one.
 */
package unnamed

open class CountHolder<T> protected constructor(): IdentifiedBase(CountHolder::class.java.name) {
    var count = 0
}
