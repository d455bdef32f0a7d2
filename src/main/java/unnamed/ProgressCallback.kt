/*
 * Listener for a task's start, fractional progress and finish.
 */
package unnamed

interface ProgressCallback {
    fun onStart()

    fun onProgress(frac: Float)

    fun onFinish()
}
