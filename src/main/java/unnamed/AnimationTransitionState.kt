/*
 * Exposes a given enter/exit Transition as an AnimatedVisibilityScope and holds a separate mutable
 * Compose state that is set once, at construction.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.mutableStateOf

class AnimationTransitionState(
    override var transition: Transition<EnterExitState>
) : AnimatedVisibilityScope {
    val visibleState = mutableStateOf(pi4.b(pi4.b.a()))
}
