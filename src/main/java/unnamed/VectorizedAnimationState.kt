/*
 * Runs a decay animation from an initial value and velocity, working in vector form through the
 * type converter. The target value, duration and clamped end velocity are each computed once at
 * construction from the decay spec. getValue and getVelocityVector ask the spec for the state at a
 * given play time until isFinishedFromNanos reports true, then return the precomputed target value
 * and end velocity. The secondary constructor vectorizes a typed DecaySpec with the same converter
 * and delegates to the primary one.
 */
package unnamed

class VectorizedAnimationState<T, V : AnimationVector>(
    val animationSpec: VectorizedDecaySpec<V>,
    override val typeConverter: TwoWayConverter<T, V>,
    val initialValue: T,
    initialVelocity: V
) : Animation<T, V> {
    var finished: Boolean = false

    val startVector: V = typeConverter.convertTo(initialValue)

    /**
     * The copy keeps later changes to the caller's velocity vector from affecting this animation.
     */
    val initialVelocityVector: V = AnimationVectorUtils.copy(initialVelocity)

    override val targetValue: T =
        typeConverter.convertFrom(
            animationSpec.getTargetValue(
                startVector,
                initialVelocity,
            ),
        )

    override val durationNanos: Long = animationSpec.getDurationNanos(startVector, initialVelocity)

    // Velocity at the end of the animation, clamped to the spec's velocity threshold
    val endVelocityVector: V =
        AnimationVectorUtils.copy(
            animationSpec.getVelocityFromNanos(durationNanos, startVector, initialVelocity),
        ).also { v ->
            (0 until v.size).forEach { index ->
                v.set(
                    index,
                    v.get(index).coerceIn(
                        -animationSpec.absVelocityThreshold,
                        animationSpec.absVelocityThreshold,
                    ),
                )
            }
        }

    constructor(
        animationSpec: DecaySpec<T>,
        typeConverter: TwoWayConverter<T, V>,
        initialValue: T,
        initialVelocity: V,
    ) : this(animationSpec.vectorize(typeConverter), typeConverter, initialValue, initialVelocity)

    override val isFinished: Boolean
        get() = finished

    /**
     * Before the finish time, velocity comes from the spec using the copied initial velocity.
     * After it, velocity is the clamped end vector.
     */
    override fun getVelocityVector(playTimeNanos: Long): V =
        if (!isFinishedFromNanos(playTimeNanos)) {
            animationSpec.getVelocityFromNanos(
                playTimeNanos,
                startVector,
                initialVelocityVector,
            )
        } else {
            endVelocityVector
        }

    override fun getValue(playTimeNanos: Long): T =
        if (!isFinishedFromNanos(playTimeNanos)) {
            typeConverter.convertFrom(
                animationSpec.getValueFromNanos(
                    playTimeNanos,
                    startVector,
                    initialVelocityVector,
                ),
            )
        } else {
            targetValue
        }
}
