package unnamed

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the snackbar currently shown. Allows to show new items by calling [showSnackbar]
 * and observe the current [SnackbarData].
 */
class SnackbarHostState {

    /**
     * Serializes showSnackbar calls so at most one snackbar is current; later callers suspend
     * until the lock is released.
     */
    private val mutex = Mutex()

    /**
     * The current state of the snackbar to be shown.
     */
    var currentSnackbarData: SnackbarData? by mutableStateOf(null)
        private set

    /**
     * Shows a snackbar with the given parameters. If a snackbar is already being shown,
     * this call waits until that one is gone before showing this one.
     *
     * @param message text to be shown in the snackbar
     * @param actionLabel optional action label to show as button in the snackbar
     * @param duration duration to control how long the snackbar will be shown
     *
     * @return [SnackbarResult.Dismissed] if the snackbar was dismissed,
     * [SnackbarResult.ActionPerformed] if its action was performed.
     */
    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short
    ): SnackbarResult = mutex.withLock {
        try {
            // Suspends until performAction or dismiss resumes the continuation, or until the
            // caller is cancelled.
            return suspendCancellableCoroutine { continuation ->
                currentSnackbarData = SnackbarDataImpl(
                    message, actionLabel, duration, continuation
                )
            }
        } finally {
            // Runs on resume and on cancellation alike, so the next caller never sees stale data.
            currentSnackbarData = null
        }
    }

    class SnackbarDataImpl(
        override val message: String,
        override val actionLabel: String?,
        override val duration: SnackbarDuration,
        private val continuation: CancellableContinuation<SnackbarResult>
    ) : SnackbarData {

        override fun performAction() {
            // The isActive guard turns repeat calls, or calls after cancellation, into no-ops.
            if (continuation.isActive) continuation.resume(SnackbarResult.ActionPerformed)
        }

        override fun dismiss() {
            if (continuation.isActive) continuation.resume(SnackbarResult.Dismissed)
        }
    }
}
