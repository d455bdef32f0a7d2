/*
 * Builds a Compose Animatable for Float values, pairing the float vector converter with a
 * visibility threshold that defaults to 0.01.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter

fun createFloatAnimatable(
    initialValue: Float,
    visibilityThreshold: Float = 0.01f
): Animatable<Float, AnimationVector1D> {
    return Animatable(
        initialValue = initialValue,
        typeConverter = Float.Companion.VectorConverter,
        visibilityThreshold = visibilityThreshold
    )
}
