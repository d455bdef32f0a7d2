/*
 * Registers a Future-based handler to run when the target is cancelled.
 */
package unnamed

import java.util.concurrent.Future

object FutureBridge {
	@JvmStatic
	fun attachFuture(target: CancellationTarget<*>, future: Future<*>) {
		target.invokeOnCancellation(FutureCancellationHandler(future))
	}
}
