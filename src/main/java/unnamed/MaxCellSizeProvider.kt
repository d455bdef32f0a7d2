/*
 * Function0 that returns the constant 200 on every call.
 */
package unnamed

object MaxCellSizeProvider : Function0<Int> {
  override operator fun invoke(): Int = 200
}
