/*
 * Bridges an OkHttp Call to a coroutine. As the Callback it resumes the continuation with the
 * response or the IOException, and as a (Throwable?) -> Unit handler it cancels the call.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import unnamed.Response

class CallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // runCatching swallows any exception thrown by cancel.
        call.runCatching { cancel() }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure from an already cancelled call does not resume the continuation.
        if(!call.isCanceled()) continuation.resumeWith(Result.failure(e))
    }
}
