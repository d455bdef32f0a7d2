package unnamed

/**
 * Tracks the location of a group in a slot table.
 * The anchor is invalid while [loc] is [Int.MIN_VALUE].
 */
internal class SlotAnchor(var loc: Int) {

    /**
     * Int.MIN_VALUE is the marker for an invalid anchor.
     */
    val valid get() = loc != Int.MIN_VALUE

    fun slotIndex(slotTable: SlotTable) = slotTable.indexOf(this)

    fun writerIndex(slotWriter: SlotWriter) = slotWriter.indexOf(this)
}
