package unnamed

import kotlin.math.ln

object FlingPhysics {

    /**
     * Both logarithms are negative, so the ratio is positive, about 2.358.
     */
    val DecelerationRate = (ln(0.78) / ln(0.9)).toFloat()

    fun computeFlingPhysicalForce(friction : Float, viewDensity : Float) : Float = computePhysicalForce(friction, viewDensity)

    // 386.0878f is standard gravity in inches per second squared; 160f is pixels per inch at density 1.
    fun computePhysicalForce (
        friction : Float,
        density : Float
    ) : Float =
        density * 386.0878f * 160.0f * friction
}
