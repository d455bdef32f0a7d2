/*
 * Adapts two plain lambdas into a TwoWayConverter between values of T and vectors of V.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

class TwoWayConverterImpl<T, V : AnimationVector>(
    override val convertToVector: (T) -> (V),
    override val convertFromVector: (V) -> (T)
) : TwoWayConverter<T, V>
