package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Waits for a free permit for each inner flow, then collects it in a new coroutine
 * and gives the permit back once that collection ends.
 */
@OptIn(InternalCoroutinesApi::class)
class MergeCollector<T>(
        private val job: Job?,
        private val semaphore: Semaphore,
        private val scope: ProducerScope<T>,
        private val channel: SendingCollector<T>
) : FlowCollector<Flow<T>> {

    override suspend fun emit(value: Flow<T>) {
        // Checked before acquiring, so a cancelled merge never takes a permit or launches another
        // inner flow.
        job?.ensureActive()
        // Suspends upstream collection while concurrency inner flows are still running.
        semaphore.acquire()

        // Launched in the producer scope, so a failing inner flow cancels the whole merge.
        scope.launch {
            try {
                value.collect(channel)
            } finally {
                // Released in finally so a failed or cancelled inner collection still frees its
                // permit.
                semaphore.release()
            }
        }
    }
}
