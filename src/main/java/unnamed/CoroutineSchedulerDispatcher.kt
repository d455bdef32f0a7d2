/*
 * Dispatcher that hands every runnable to one CoroutineScheduler built from its constructor pool
 * settings. Plain dispatch sends the runnable alone, yield dispatch also passes tailDispatch true,
 * and enqueue forwards a task mode as well.
 */
package unnamed

import kotlinx.coroutines.scheduling.CoroutineScheduler

/**
 * Coroutine dispatcher that runs its tasks on a [CoroutineScheduler].
 */
open class CoroutineSchedulerDispatcher(
    @JvmField val corePoolSize: Int,
    @JvmField val maxPoolSize: Int,
    @JvmField val idleWorkerKeepAliveNs: Long,
    @JvmField val schedulerName: String
) : ExecutorDispatcherBase() {
    /**
     * Built during construction from the four pool settings; the private setter means only this
     * class can replace it.
     */
    var scheduler: CoroutineScheduler =
        createScheduler()
        private set

    override fun dispatch(context: CoroutineContext2, runnable: Runnable) = scheduler.dispatch(
        block = runnable
    )

    override fun dispatchYield(context: CoroutineContext2, runnable: Runnable) = scheduler.dispatch(
        block = runnable,
        tailDispatch = true
    )

    fun createScheduler() = CoroutineScheduler(
        corePoolSize = corePoolSize,
        maxPoolSize = maxPoolSize,
        idleWorkerKeepAliveNs = idleWorkerKeepAliveNs,
        schedulerName = schedulerName
    )

    fun enqueue(block: Runnable, context: TaskMode, tailDispatch: Boolean) =
        scheduler.dispatch(block, context, tailDispatch)
}
