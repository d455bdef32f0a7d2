/*
 * Builds a target-based animation whose initial velocity is converted to vector form, and gives
 * any animation's duration in milliseconds.
 */
package unnamed

fun <T, V : AnimationVector> createTargetBasedAnimation(
    animationSpec: AnimationSpec<T>,
    typeConverter: TwoWayConverter<T, V>,
    initialValue: T,
    targetValue: T,
    initialVelocity: T
): TargetBasedAnimation<T, V> =
    TargetBasedAnimation(
        animationSpec,
        typeConverter,
        initialValue,
        targetValue,
        typeConverter.convertToVector(
            initialVelocity
        )
    )

/**
 * Integer division truncates, so 1_999_999 ns gives 1 ms.
 */
val Animation<*, *>.durationMillis: Long
    get() = durationNanos / 1_000_000L
