/*
 * Scheduled task that runs a wrapped Runnable and then notifies its task context, with a debug
 * string that shows the block, submission time and context.
 */
package unnamed

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskMode
) : ScheduledTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            // Runs even if the block throws.
            taskContext.afterTask()
        }
    }

    override fun toString(): String {
        return "Task[" +
                DebugStrings.classSimpleName(block) +
                "@" +
                DebugStrings.hexAddress(block) +
                ", " +
                submissionTime +
                ", " +
                taskContext +
                "]"
    }
}
