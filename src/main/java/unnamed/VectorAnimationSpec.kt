package unnamed

/**
 * getValue has a default that calls getValueFromNanos with getDurationNanos as the play time.
 * Overriding either of those two methods changes what getValue returns, unless an implementation
 * overrides getValue itself.
 */
interface VectorAnimationSpec<V : no> {
  /**
   * Calculates the velocity of the animation at the given [playTimeNanos], given [initialValue],
   * [targetValue], and [initialVelocity] as the parameters of the animation.
   */
  fun getVelocityFromNanos(
    playTimeNanos: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
  ): V

  /**
   * Calculates the value of the animation at the given [playTimeNanos], given [initialValue],
   * [targetValue], and [initialVelocity] as the parameters of the animation.
   */
  fun getValueFromNanos(
    playTimeNanos: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
  ): V

  /**
   * Get the duration, in nanoseconds, for this spec.
   *
   * @return duration in nanoseconds
   */
  fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long

  /**
   * Whether this animation runs without ever reaching its end values.
   */
  val isInfinite: Boolean

  /**
   * Calculates the value of the animation once its full duration has passed, given [initialValue],
   * [targetValue], and [initialVelocity] as the parameters of the animation.
   *
   * Note the implementation of [getValue] simply delegates to [getValueFromNanos] for its values.
   */
  fun getValue(initialValue: V, targetValue: V, initialVelocity: V): V =
    getValueFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity),
      initialValue, targetValue, initialVelocity)
}
