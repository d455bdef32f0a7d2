package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

internal class BringIntoViewRequester {

    /**
     * The queued requests.
     */
    private val requests = mutableVectorOf<BringIntoViewHost.Request>()

    /**
     * Immediately cancels all requests.
     */
    fun cancelAll(cause: Throwable) {
        // Cancelling a request removes it from the list, so the continuations are copied first.
        val continuations = Array(requests.size) { requests[it].continuation }
        // Each cancel runs the invokeOnCancellation handler, which removes that request. After all
        // of them run, the list must be empty.
        continuations.forEach {
            it.cancel(cause)
        }

        check(requests.isEmpty())
    }

    /**
     * Enqueue a new request.
     *
     * @return true if the new request was queued, or false if the request had no bounds and was
     * resumed immediately.
     *
     */
    fun addRequest(request: BringIntoViewHost.Request): Boolean {
        // A request without bounds is resumed right away and is never queued.
        val rect = request.rectProvider() ?: run {
            request.continuation.resume(Unit)
            return false
        }

        // This is registered before queuing, so a request that is cancelled later removes itself
        // from the list.
        request.continuation.invokeOnCancellation { requests.remove(request) }

        // Queued requests are scanned from last to first, looking for one whose rect contains the
        // new rect.
        for (index in requests.lastIndex downTo 0) {
            val requestRect = requests[index].rectProvider()
            if (requestRect != null) {
                val intersection = rect.intersect(requestRect)
                if (intersection == rect) {
                    // The new request is enclosed by a previous request, so it is queued right
                    // after it.
                    requests.add(index + 1, request)
                    return true
                }
                if (intersection != requestRect) {
                    val exception = CancellationException(
                        "bringIntoView call interrupted by a newer, non-overlapping call"
                    )
                    for (i in requests.size - 1 downTo index) {
                        requests[i].continuation.cancel(exception)
                    }
                }
            }
        }

        // No queued request encloses the new one, so it goes to the beginning of the list.
        requests.add(0, request)
        return true
    }

    /**
     * Resumes all queued requests.
     */
    fun resumeAll() {
        // Requests are resumed in list order. The list is then cleared without waiting on any
        // cancellation handlers.
        requests.forEach { it.continuation.resume(Unit) }
        requests.clear()
    }
}
