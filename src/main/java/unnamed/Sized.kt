/*
 * Contract for an object exposing a count, height, width, refresh.
 */
package unnamed

interface Sized {

    fun count(): Int

    val height: Int

    val width: Int

    fun refresh()

    companion object
}
