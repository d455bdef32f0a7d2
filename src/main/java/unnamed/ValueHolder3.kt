/*
 * A mutable box for one value of type T, starting as null.
 */
package unnamed

class ValueHolder3<T> {
    var value: T? = null
}
