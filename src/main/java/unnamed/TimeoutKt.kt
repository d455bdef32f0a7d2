/*
 * Runs a suspending block under a time limit and yields null when that limit expires.
 * withTimeoutOrNull creates a TimeoutCoroutine, and runTimeoutBlock arms its timer on the
 * context's Delay and starts the block. createTimeoutException builds the exception for an expired
 * timer.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturnIgnoreTimeout

internal fun createTimeoutException(
    time: Long,
    delay: Delay,
    coroutine: Job
): TimeoutCancellationException {
    // The message falls back to text such as "Timed out waiting for 500 ms" when the t22 path
    // gives nothing.
    val message = (delay as? t22)?.H(time.toDuration(DurationUnit.MILLISECONDS))
        ?: "Timed out waiting for $time ms"
    return TimeoutCancellationException(message, coroutine)
}

internal fun <U, T : U> runTimeoutBlock(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // Disposing the timer handle on completion stops it from firing after the block has already
    // finished.
    coroutine.disposeOnCompletion(
        coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    )
    // Runs the block undispatched in the caller's frame and returns either its result or a
    // suspension marker.
    return coroutine.startUndispatchedOrReturnIgnoreTimeout(coroutine, block)
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative limit returns null at once, without running the block.
    if (timeMillis <= 0L) return null

    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        // If the block finishes without suspending, its value is returned directly, otherwise the
        // caller suspends until completion or timeout.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            coroutine = timeoutCoroutine
            runTimeoutBlock<T?, T?>(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only this call's own timeout turns into null
        if (e.coroutine !== coroutine) throw e
        return null
    }
}
