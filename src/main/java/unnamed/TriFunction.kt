/*
 * Three-argument function interface, contravariant in its parameters and covariant in R.
 */
package unnamed

interface TriFunction<in P1, in P2, in P3, out R> : Function<R> {
    fun apply(p1: P1, p2: P2, p3: P3): R
}
