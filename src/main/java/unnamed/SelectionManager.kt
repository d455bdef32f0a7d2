package unnamed

/**
 * Which rows of one lyrics text are selected. In the paired layouts a row position holds line
 * position / 2 of the first text (even positions) or of the second text (odd positions).
 */
class SelectionManager {
    private var selected = BooleanArray(0)

    val selectedPositions: List<Int>
        get() = selected.indices.filter { selected[it] }

    fun resize(size: Int) {
        selected = selected.copyOf(size)
    }

    fun reset() {
        selected.fill(false)
    }

    fun selectAll() {
        selected.fill(true)
    }

    fun setSelected(position: Int, value: Boolean) {
        if (position in selected.indices) selected[position] = value
    }

    fun isSelected(position: Int): Boolean = position in selected.indices && selected[position]

    fun getSelectedCount(): Int = selected.count { it }

    /** The selected lines of one text, one a line. */
    fun getSelectedText(lines: List<String>): StringBuilder =
        StringBuilder(selectedPositions.mapNotNull { lines.getOrNull(it) }.joinToString("\n"))

    /** The selected rows of a paired layout, each from the text its position shows. */
    fun getSelectedText(first: List<String>, second: List<String>): StringBuilder =
        StringBuilder(selectedPositions.mapNotNull { lineAt(first, second, it) }.joinToString("\n"))

    fun isSelectionBlank(lines: List<String>): Boolean =
        selectedPositions.all { lines.getOrNull(it).isNullOrBlank() }

    fun areSelectedLinesBlank(first: List<String>, second: List<String>): Boolean =
        selectedPositions.all { lineAt(first, second, it).isNullOrBlank() }

    private fun lineAt(first: List<String>, second: List<String>, position: Int): String? =
        (if (position % 2 == 0) first else second).getOrNull(position / 2)
}
