package unnamed

import androidx.compose.runtime.withFrameNanos

import kotlin.coroutines.coroutineContext

/**
 * Awaits the next frame with [withFrameNanos]; when the coroutine context holds an [sd4],
 * the frame wait is run through it.
 */
suspend fun <R> withInfiniteAnimationFrameNanos(
    block: (frameTimeNanos: Long) -> R
): R {
    val policy = coroutineContext[sd4]
    return if (policy == null) {
        withFrameNanos(block)
    } else {
        // With an sd4 in the context, the whole frame wait is passed to its z.
        policy.z { withFrameNanos(block) }
    }
}
