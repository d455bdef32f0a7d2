/*
 * Adapts a float decay spec into a DecayAnimationSpec for any type, so one decay curve can drive
 * values of any type that has a vector converter.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import androidx.compose.animation.core.VectorizedFloatDecaySpec

private class DecayAnimationSpecProvider<T>(
    private val floatDecaySpec: FloatDecayAnimationSpec
) : DecayAnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(
        typeConverter: TwoWayConverter<T, V>
    ): VectorizedDecayAnimationSpec<V> {
        // The converter goes unused; every vector dimension decays on its own with the same float
        // spec.
        return VectorizedFloatDecaySpec(floatDecaySpec)
    }
}
