/*
 * Suspends the caller until the next frame of the given Choreographer, runs onFrame with that
 * frame's time and resumes with its result or exception. If the coroutine already runs on an
 * AndroidUiDispatcher bound to this same choreographer, the callback is posted through that
 * dispatcher; otherwise it is posted on the choreographer directly.
 */
package unnamed

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ChoreographerFrameClock(val choreographer: Choreographer) :
    MonotonicFrameClock {
    /**
     * Dispatches the next frame callback from a choreographer.
     */
    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
        suspendCancellableCoroutine { co ->
            val uiDispatcher = co.context[ContinuationInterceptor] as? AndroidUiDispatcher
            val frame = FrameCallbackBridge(co, this, onFrame)
            if (uiDispatcher != null && uiDispatcher.choreographer == choreographer) {
                uiDispatcher.postFrameCallback(frame)
                // Cancellation removes the callback from the same place it was posted, so a
                // cancelled wait does not run onFrame later.
                co.invokeOnCancellation { uiDispatcher.removeFrameCallback(frame) }
            } else {
                choreographer.postFrameCallback(frame)
                co.invokeOnCancellation { choreographer.removeFrameCallback(frame) }
            }
        }
}
