/*
 * Runs each Runnable synchronously on the calling thread before execute returns.
 */
package unnamed

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
