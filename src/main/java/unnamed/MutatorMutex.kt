package unnamed

import androidx.compose.animation.core.MutatePriority
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

internal class MutatorMutex {

    /**
     * Pairs a caller's priority with its job so that a newer mutation can cancel it.
     */
    private class Mutation(val priority: MutatePriority, val job: Job) {
        fun hasPriorityAtLeast(other: Mutation): Boolean = priority >= other.priority

        fun cancel() {
            job.cancel()
        }
    }

    private val currentMutation = AtomicReference<Mutation?>(null)
    private val mutex = Mutex()

    /**
     * Runs [block] while holding the mutex. A running mutation with the same or lower
     * [priority] is cancelled; if the running mutation has a higher priority, this call throws
     * a [CancellationException] instead.
     *
     * @param [priority] priority of this mutation compared to the one currently running
     */
    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> R
    ): R =
        coroutineScope {
            // coroutineScope always has a Job, and cancelling it cancels block.
            val mutation = Mutation(priority, coroutineContext[Job]!!)
            // Replacing before locking cancels the running mutation so it releases the mutex.
            // Otherwise lock would wait for it to finish.
            replaceMutation(mutation)
            mutex.lock()
            try {
                return@coroutineScope block.invoke()
            } finally {
                // Clears the entry only if it is still this one, so a newer mutation that replaced
                // it keeps its place.
                currentMutation.compareAndSet(mutation, null)
                mutex.unlock()
            }
        }

    private fun replaceMutation(mutation: Mutation) {
        // Retries when another caller changes currentMutation between get and compareAndSet.
        while (true) {
            val oldMutation = currentMutation.get()
            if (oldMutation != null && !mutation.hasPriorityAtLeast(oldMutation)) {
                throw CancellationException("Current mutation had a higher priority")
            }

            if (currentMutation.compareAndSet(oldMutation, mutation)) {
                // The old mutation is cancelled only after the swap succeeds, so a failed attempt
                // never cancels it.
                oldMutation?.cancel()
                return
            }
        }
    }
}
