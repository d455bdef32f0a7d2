/*
 * Thin public wrappers that forward to kotlinx.coroutines job and context helpers. The library
 * functions are imported under aliases so that these same-named extensions call the library
 * versions rather than themselves.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel as cancelCoroutine
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.ensureActive as ensureCoroutineActive
import kotlinx.coroutines.isActive as isCoroutineActive
import kotlinx.coroutines.job as coroutineJob

/**
 * Passing a parent makes the new job its child, so cancelling the parent cancels it too; with null
 * it is a root job.
 */
public fun createJob(parent: Job? = null): CompletableJob = Job(parent)

public fun CoroutineContext.cancel(cause: CancellationException? = null) = cancelCoroutine(cause)

public fun Job.cancelWithMessage(message: String, cause: Throwable? = null) = cancelCoroutine(message, cause)

public suspend fun Job.join() = cancelAndJoin()

/**
 * The given future is cancelled when this continuation is cancelled.
 */
public fun CancellableContinuation<*>.cancelFuture(future: Future<*>) {
  cancelFutureOnCancellation(future)
}

@OptIn(InternalCoroutinesApi::class)
public fun Job.attachHandle(handle: DisposableHandle): DisposableHandle = disposeOnCompletion(handle)

public fun CoroutineContext.ensureActive() = ensureCoroutineActive()

public fun Job.completeJob() = ensureCoroutineActive()

/**
 * Throws IllegalStateException if the context holds no Job element.
 */
public val CoroutineContext.job: Job
  get() = coroutineJob

public val CoroutineContext.isActive: Boolean
  get() = isCoroutineActive
