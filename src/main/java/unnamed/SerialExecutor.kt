/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor; every queue
 * and active-task update happens under lock.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(
    val executor: Executor
): Executor{
    val tasks = ArrayDeque<Runnable>()
    var active: Runnable? = null
    val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let(executor::execute)
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            }
            // Starts the chain only when nothing is running; otherwise the running task's finally
            // block dequeues this one.
            if(active == null) scheduleNext()
        }
    }
}
