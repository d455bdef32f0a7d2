/*
 * Pairs a target alpha with the finite float animation that reaches it.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec

private data class Fade(
    val alpha: Float,
    val animationSpec: FiniteAnimationSpec<Float>,
)
