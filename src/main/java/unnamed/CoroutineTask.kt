/*
 * Ties a coroutine to a Compose remember slot: the task launches when the object is remembered and
 * is cancelled when it is forgotten or abandoned. The scope is built from the given context.
 */
package unnamed

import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class CoroutineTask(
    parentCoroutineContext: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit,
) : RememberObserver {
    private val scope = CoroutineScope(parentCoroutineContext)

    private var job: Job? = null

    override fun onRemembered() {
        // Cancels any job left from an earlier call before launching, so one instance runs at most
        // one task.
        job?.cancel("Old job was still running!")
        job = scope.launch(block = task)
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }

    override fun onAbandoned() {
        job?.cancel()
        job = null
    }
}
