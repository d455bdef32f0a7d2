/*
 * Work started by suspending run, with a cancel method callable without suspending.
 */
package unnamed

interface SuspendableTask {
    suspend fun run()

    fun cancel()
}
