/*
 * Base for named, optionally cancelable tasks whose delay comes from subclasses; it records the
 * TaskQueue a task belongs to and its scheduled time, both set by module-internal callers.
 */
package unnamed

import okhttp3.internal.concurrent.TaskQueue

abstract class QueueTask(
        private val name: String,
        private val cancelable: Boolean = true
) {

    private var queue: TaskQueue? = null
    // -1 until the task is scheduled
    private var scheduledTime = -1L

    abstract val delay: Long
    
    fun isCancelable(): Boolean = cancelable

    fun getName() = name

    fun getScheduledTime() = scheduledTime

    fun getQueue(): TaskQueue? = queue

    internal fun attachToQueue(queue: TaskQueue) {
        if (this.queue === queue) return
        // A task belongs to one queue only; attaching it again to that same queue returns early
        // above.
        if (this.queue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    internal fun setScheduledTime(scheduledTime: Long) {
        this.scheduledTime = scheduledTime
    }

    override fun toString(): String = name
}
