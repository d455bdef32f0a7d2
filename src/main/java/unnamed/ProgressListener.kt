/*
 * Modifier element receiving each progress change through a single callback.
 */
package unnamed

interface ProgressListener: Modifier.Element {
    fun onProgressChanged(progress: ProgressValue)
}
