/*
 * Singleton ma6 implementation whose w() returns 1.0.
 */
package unnamed

object UnitModifier : ma6 {
  override fun w(): Float = 1.0F
}
