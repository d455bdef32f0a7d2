/*
 * Declares a single callback that receives a progress value as a Float.
 */
package unnamed

interface FloatProgressCallback {
    fun onProgress(value: Float)
}
