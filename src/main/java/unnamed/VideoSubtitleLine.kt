/*
 * Mutable subtitle text with optional start and end times in milliseconds.
 */
package unnamed

data class VideoSubtitleLine(
    var lyrics: String,
    var startTimeMs: Long?,
    var endTimeMs: Long?
) {
    var durationMs: Long? = null
    /**
     * True only when both bounds are set; durationMs is not checked.
     */
    fun hasTimeRange(): Boolean = startTimeMs != null && endTimeMs != null
}
