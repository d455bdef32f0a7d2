/*
 * Function0 that returns the constant 90 on every call.
 */
package unnamed

object MinCellSizeProvider : Function0<Int> {
  override operator fun invoke(): Int = 90
}
