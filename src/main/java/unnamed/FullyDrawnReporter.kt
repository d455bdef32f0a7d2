package unnamed

import java.util.concurrent.Executor

class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit,
) {
    private val lock = Any()

    /**
     * Reporting only happens while this is zero.
     */
    private var pendingCount = 0

    private var scheduled = false
    private var fullyDrawnReported = false
    private val callbacks = mutableListOf<() -> Unit>()
    /**
     * Runs on the executor. It reports only when nothing is pending and nothing has been reported
     * yet, so reportFullyDrawn runs at most once.
     */
    private val reportRunnable =
        Runnable {
            synchronized(lock) {
                scheduled = false
                if (pendingCount == 0 && !fullyDrawnReported) {
                    reportFullyDrawn()
                    markFullyDrawn()
                }
            }
        }

    // Marks the reporter as fully drawn, then runs and clears all pending callbacks.
    fun markFullyDrawn() {
        synchronized(lock) {
            fullyDrawnReported = true
            // Callbacks run while the lock is held.
            callbacks.forEach { it.invoke() }
            callbacks.clear()
        }
    }

    val isFullyDrawnReported get() = synchronized(lock) { fullyDrawnReported }
}
