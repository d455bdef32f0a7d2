/*
 * Wraps a fixed task mode value; release does nothing.
 */
package unnamed

class TaskModeHolder(override val taskMode: Int) : TaskMode {
    override fun release() {}
}
