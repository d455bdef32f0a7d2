/*
 * Builds TextRange values and clamps existing ranges into bounds; every range built here goes
 * through packRange, which rejects negative offsets.
 */
package unnamed

import androidx.compose.ui.text.TextRange

internal fun collapsedRangeAt(
    index: Int
) = rangeOf(index, index)

internal fun rangeOf(
    start: Int,
    end: Int
) = TextRange(packRange(start, end))

internal fun TextRange.coerceInRange(minimumValue: Int, maximumValue: Int): TextRange {
    val newStart = start.coerceIn(minimumValue, maximumValue)
    val newEnd = end.coerceIn(minimumValue, maximumValue)
    // The same instance is returned when nothing changed; for example, (2, 9) clamped to 0..5
    // becomes a new range (2, 5).
    if (newStart == start && newEnd == end) {
        return this
    }
    return rangeOf(newStart, newEnd)
}

// Packs start into the high 32 bits and end into the low 32 bits.
internal fun packRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    // For example, start 3 and end 7 pack to 0x0000000300000007.
    return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
