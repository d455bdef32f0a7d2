/*
 * Runs submitted tasks one at a time, in submission order, on one background thread. execute wraps
 * each task and queues it, and starts the chain when nothing is current; each wrapper runs its
 * task under the lock and then, even if the task throws, polls and submits the next one.
 */
package unnamed

import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SerialExecutor2 : Executor {
    private val tasks: Queue<Runnable> = ArrayDeque()
    private var current: Runnable? = null

    private var privateExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val lock = Any()

    override fun execute(r: Runnable) {
        synchronized(lock) {
            tasks.add(Runnable {
                runSerialized(r)
            })
            if (current == null)
                scheduleNext()
        }
    }

    private fun scheduleNext() {
        synchronized(lock) {
            current = tasks.poll()
            if (current != null)
                privateExecutor.execute(current)
        }
    }

    private fun runSerialized(runnable: Runnable) {
        synchronized(lock) {
            try {
                runnable.run()
            } finally {
                scheduleNext()
            }
        }
    }

    /**
     * Drops only the queued tasks; the task already running is not stopped.
     */
    fun clearTasks() {
        synchronized(lock) {
            tasks.clear()
        }
    }

    fun getExecutor() = privateExecutor

    /**
     * Invokes the lambda with Unit and returns its result.
     */
    inline fun <T> runWith(runnable: (Unit) -> T): T {
        return runnable(Unit)
    }
}
