/*
 * Single-method functional interface, usable as a lambda, testing any nullable value.
 */
package unnamed

fun interface ValuePredicate {
    fun matches(value: Any?): Boolean
}
