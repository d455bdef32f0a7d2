package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback to be invoked on successful login request.
 *
 * @property continuation coroutine to resume
 */
class LoginSuccessCallback(private val continuation: CancellableContinuation<Result<LoggedInUser>>) :
    (Result<LoggedInUser>) -> Unit {
    override fun invoke(loggedInUser: Result<LoggedInUser>) {
        // Skipped once the continuation is cancelled or already resumed, since a second resume
        // would throw.
        if (continuation.isActive) {
            continuation.resume(loggedInUser)
        }
    }
}
