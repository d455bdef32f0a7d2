/*
 * Finds the frame clock in the current coroutine context and suspends on it until the next frame.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Throws IllegalStateException through error when the context has no clock under its key.
 */
internal val CoroutineContext.monotonicFrameClock: MonotonicFrameClock
    get() =
        get(MonotonicFrameClock) ?: error(
            "A MonotonicFrameClock is not available in this CoroutineContext. " +
                    "Callers should supply an appropriate MonotonicFrameClock using withContext."
        )

internal suspend inline fun <R> withFrameNanos(
    noinline onFrame: (frameTimeNanos: Long) -> R
): R =
    coroutineContext.monotonicFrameClock.withFrameNanos(onFrame)
