/*
 * Self-typed base whose instances merge with and subtract their own type.
 */
package unnamed

abstract class Combinable<T : Combinable<T>>() {
    abstract val changes: Labeled<out T>

    abstract fun merge(other: T): T

    abstract fun subtract(other: T): T
}
