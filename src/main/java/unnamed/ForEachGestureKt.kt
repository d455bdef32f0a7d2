package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/** Returns true if all pointers are up. */
internal fun AwaitPointerEventScope.allPointersUp(): Boolean {
    // An event with no changes counts as all pointers up.
    return currentEvent.changes.all { !it.pressed }
}

/**
 * Waits for all pointers to be up. Discards all events, including first down, before first up.
 */
internal suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // The current event is checked first, so a gesture that has already ended returns without
    // waiting for another event.
    if (allPointersUp()) {
        return
    }

    do {
        // Waiting on the Final pass lets other handlers see each event before it is discarded
        // here.
        val events = awaitPointerEvent(PointerEventPass.Final)
    } while (!events.changes.all { !it.pressed })
}

/**
 * Enters a scope which calls [block] for each gesture. Once [block] completes, this call waits
 * for all pointers to be up and then loops again while the scope is still active. If [block]
 * throws a [CancellationException], [awaitEachGesture] will wait for all pointers to be up
 * before looping again if the scope is still active.
 */
suspend fun PointerInputScope.awaitEachGesture(
    block: suspend AwaitPointerEventScope.() -> Unit
) {
    // Captured outside the pointer scope so the loop and catch test the caller's coroutine, which
    // tells its cancellation apart from one thrown by block.
    val currentContext = currentCoroutineContext()
    awaitPointerEventScope {
        // Stay inside loop while the scope is active
        while (currentContext.isActive) {
            try {
                block()
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                if (currentContext.isActive) {
                    // Resume only if the cancellation was due to block() having thrown a
                    // CancellationException but the scope is still active.
                    awaitAllPointersUp()
                } else {
                    // The scope is no longer active, so this CancellationException is due to that
                    // happening. Throw the CancellationException so that we preserve the parent's
                    // cancellation cause.
                    throw e
                }
            }
        }
    }
}
