/*
 * Mutable pairing of a Long timestamp with a Float sample.
 */
package unnamed

data class DataPointAtTime(var time: Long, var dataPoint: Float)
