/*
 * Combines a time source and a clock with seeking and position reporting.
 */
package unnamed

internal interface PlaybackTimeline {
    val timeSource: PlaybackTimeSource
    val clock: PlaybackClock

    fun seekTo(positionMillis: Long)
    val position: Long
}
