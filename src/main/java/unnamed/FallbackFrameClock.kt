/*
 * Frame clock that switches to Dispatchers.Main, suspends 16 ms, then calls onFrame with
 * System.nanoTime() and returns its result.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object FallbackFrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        return withContext(Dispatchers.Main) {
            delay(16)
            onFrame(System.nanoTime())
        }
    }
}
