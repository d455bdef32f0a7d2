package unnamed

/**
 * Returns the value at which a decay that starts at initialValue with initialVelocity comes to
 * rest.
 */
fun DecaySpec<Float>.animateFloatValue(initialValue: Float, initialVelocity: Float): Float = (this
    .vectorize(Float.vectorConverter())
    .getTargetValue(animationVectorOf(initialValue), animationVectorOf(initialVelocity)) as FloatVector).value

/**
 * Converts a generic [FloatDecaySpec] instance to a [DecaySpec] instance.
 */
fun <T> FloatDecaySpec.toAnimation(): DecaySpec<T> = DecaySpecImpl(this)
