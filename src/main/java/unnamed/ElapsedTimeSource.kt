/*
 * Exposes an elapsed time in milliseconds for subclasses to supply.
 */
package unnamed

internal abstract class ElapsedTimeSource {
	abstract val elapsedMillis: Long
}
