/*
 * A Function returning R that also reports an integer size.
 */
package unnamed

interface SizedFunction<out R> : Function<R> {
    val size: Int
}
