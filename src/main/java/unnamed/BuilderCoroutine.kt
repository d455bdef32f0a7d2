/*
 * Turns a suspend block into an unstarted continuation whose receiver scope and completion are
 * this same object, and on G0 passes that continuation and this to qo0.b.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

private class BuilderCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : h22<T>(parentContext, false) {
    private val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun G0() {
        qo0.b(continuation, this)
    }
}
