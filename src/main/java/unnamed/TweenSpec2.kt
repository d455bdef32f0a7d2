package unnamed

/**
 * [AnimationSpecWithDuration] that plays a fixed duration animation.
 *
 * @param durationMillis duration of the animation spec
 * @param delayMillis the amount of time in milliseconds that animation waits before it starts
 *                    running
 * @param easing the easing curve that the animation will follow
 */
class TweenSpec2<V : AnimationVector>(
    override val durationMillis: Int,
    delayMillis: Int,
    val easing: EasingCurve
) : AnimationSpecWithDuration<V> {

    /**
     * delayMillis is exposed as delay, in milliseconds like durationMillis.
     */
    override val delay: Int = delayMillis

    /**
     * Built once from duration, delay and easing, and both value and velocity queries delegate to
     * it.
     */
    private val vectorizedSpec: VectorizedFloatSpec<V> = VectorizedFloatSpec<V>(
        FloatTween(durationMillis, delay, easing)
    )

    /**
     * Play time is given in nanoseconds, while duration and delay are in milliseconds.
     */
    override fun valueAt(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = vectorizedSpec.valueAt(
        playTimeNanos, initialValue, targetValue, initialVelocity
    )

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = vectorizedSpec.velocityAt(
        playTimeNanos, initialValue, targetValue, initialVelocity
    )
}
