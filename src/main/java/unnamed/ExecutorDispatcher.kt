package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers

/**
 * Dispatches execution onto an [Executor] and provides native support of delay
 */
class ExecutorDispatcher(
	val executor: Executor
) : ExecutorDispatcherBase(), DelaySupport {

	init {
		ExecutorUtils.enableRemoveOnCancel(executor)
	}

	/**
	 * If [executor] is a [ScheduledExecutorService], use optimized
	 * [invokeOnTimeout] or default implementation otherwise.
	 */
	override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext2): DisposableHandle {
		// Null when the executor cannot schedule or rejected the task; either way the default
		// delay path runs.
		val future = (executor as? ScheduledExecutorService)?.scheduleBlock(block, context, timeMillis)

		// Use future's cancellation if it is scheduled, default implementation otherwise.
		return future?.let { FutureDisposableHandle(it) } ?: DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
	}

	/**
	 * If [executor] is a [ScheduledExecutorService], use [scheduleBlock]
	 * or default implementation otherwise.
	 */
	override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
		val future = (executor as? ScheduledExecutorService)?.scheduleBlock(
			ResumeRunnable(this, continuation),
			continuation.context, timeMillis
		)

		// Handle cancellation if it is scheduled, default implementation otherwise.
		if (future != null) {
			continuation.cancelFuture(future)
		} else {
			DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
		}
	}

	override fun dispatch(context: CoroutineContext2, block: Runnable) {
		try {
			currentTimeSource()
			executor.execute(block)
		} catch (e: RejectedExecutionException) {
			currentTimeSource()
			// Rejection first cancels the context, then the block is still handed to the IO
			// dispatcher so it is not dropped.
			handleRejection(context, e)
			// Fall back to the IO dispatcher
			Dispatchers.IO.dispatch(context, block)
		}
	}

	fun handleRejection(context: CoroutineContext2, e: RejectedExecutionException) {
		context.cancel(cancellationExceptionOf("The task was rejected", e))
	}

	fun ScheduledExecutorService.scheduleBlock(
		block: Runnable,
		context: CoroutineContext2,
		timeMillis: Long
	): ScheduledFuture<*>? {
		return try {
			// A rejected schedule is reported to the context and returned as null, so the caller
			// falls back.
			schedule(block, timeMillis, TimeUnit.MILLISECONDS)
		} catch (e: RejectedExecutionException) {
			handleRejection(context, e)
			null
		}
	}

	/**
	 * Only an ExecutorService is shut down; a plain Executor is left running.
	 */
	override fun close() {
		(executor as? ExecutorService)?.shutdown()
	}

	/**
	 * Equality is by executor identity, consistent with identityHashCode below.
	 */
	override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor
	override fun hashCode(): Int = System.identityHashCode(executor)
	override fun toString(): String = executor.toString()
}
