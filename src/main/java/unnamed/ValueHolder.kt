/*
 * Mutable box letting code share and reassign one value of type T.
 */
package unnamed

class ValueHolder<T>(
    var value: T
)
