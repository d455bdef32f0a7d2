/*
 * A single-method interface whose lambdas can serve as for-loop sources.
 */
package unnamed

fun interface TypedIterable<out T> {

    operator fun iterator(): Iterator<T>

}
