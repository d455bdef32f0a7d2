/*
 * Abstract Runnable task that carries a mutable submission time and task mode.
 */
package unnamed

internal abstract class ScheduledTask(
    @JvmField
    var submissionTime: Long,
    @JvmField
    var taskContext: TaskMode
) : Runnable {
    constructor() : this(0L, TaskDefaults.DEFAULT_MODE)
}
