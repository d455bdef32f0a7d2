package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to be invoked on unsuccessful login request.
 *
 * @property continuation coroutine to resume
 */
class LoginFailureCallback(private val continuation: CancellableContinuation<Result<LoggedInUser>>) :
    () -> Unit {
    override fun invoke() {
        if (continuation.isActive) {
            // The failure is delivered as a Result rather than thrown, so the caller's fold
            // handles it.
            continuation.resume(Result.failure(LoginFailedException()))
        }
    }
}
