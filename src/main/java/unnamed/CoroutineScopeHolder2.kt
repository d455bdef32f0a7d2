/*
 * Ties a coroutine scope to a lifecycle: detaching or clearing cancels the scope, and starting
 * does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder2(val scope: CoroutineScope) : ScopedLifecycle {
    override fun onStart() {

    }

    override fun onDetach() {
        scope.cancel()
    }

    override fun onCleared() {
        scope.cancel()
    }
}
