/*
 * Immutable four-sided integer insets with generated equality, hashing and copy.
 */
package unnamed

internal data class InsetsValues(
  val left: Int,
  val top: Int,
  val right: Int,
  val bottom: Int
)
