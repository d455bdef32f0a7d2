/*
 * Rethrows this exception unless its owner is that same collector instance.
 */
package unnamed

@Suppress("NOTHING_TO_INLINE")
internal inline fun AbortFlowException.checkOwnership(owner: Collector<*>) {
    if (this.owner !== owner) throw this
}
