package unnamed

/**
 * A BoxScope that can also report a timestamp as a Long.
 */
interface LongValueSource : BoxScope {
    fun getTimestamp(): Long
}
