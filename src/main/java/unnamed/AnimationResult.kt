package unnamed

import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector

/**
 * The result of an animation: its end state and the reason it ended.
 *
 * @param endState the end state of animation.
 * @param endReason the reason for the animation to have ended
 */
class AnimationResult<T, V : AnimationVector> internal constructor(
    val endState: AnimationState<T, V>,
    val endReason: AnimationEndReason
) {
    /**
     * endReason is printed before endState, e.g. "AnimationResult(endReason=Finished,
     * endState=...)".
     */
    override fun toString(): String {
        return "AnimationResult(endReason=$endReason, endState=$endState)"
    }
}
