/*
 * Turns an Executor into a dispatcher, reusing any dispatcher it already wraps.
 */
package unnamed

import java.util.concurrent.Executor

fun Executor.toDispatcher(): BaseCoroutineDispatcher = (this as? DispatchingExecutor)?.dispatcher
    ?: ExecutorDispatcher(this)
