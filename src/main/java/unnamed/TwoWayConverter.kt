/*
 * Pair of functions that map a value to a Compose AnimationVector and back.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

public interface TwoWayConverter<T, V : AnimationVector> {
    public val convertToVector: (T) -> V
    public val convertFromVector: (V) -> T
}
