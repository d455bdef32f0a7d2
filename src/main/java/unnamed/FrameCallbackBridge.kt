/*
 * Adapts a suspended continuation to a Choreographer frame callback, resuming it with onFrame's
 * value or thrown exception.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.Continuation

internal class FrameCallbackBridge<R>(
    private val continuation: Continuation<R>,
    private val clock: ChoreographerFrameClock,
    private val onFrame: (Long) -> R
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}
