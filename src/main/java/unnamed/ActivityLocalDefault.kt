/*
 * Default factory for ActivityLocal; it always supplies a null owner.
 */
package unnamed

internal object ActivityLocalDefault : Function0<BackPressOwner?> {
  override fun invoke(): BackPressOwner? = null
}
