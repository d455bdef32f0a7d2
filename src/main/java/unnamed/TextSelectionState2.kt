/*
 * Keeps a lateinit text, so getText throws until setText or updateText has run, plus one reusable
 * two-slot selection array.
 */
package unnamed

abstract class TextSelectionState2 : TextState {
    private lateinit var text: String
    private val selection = IntArray(2)

    /**
     * Returns null for a negative bound or an empty range; otherwise it overwrites and returns the
     * same shared array, so an earlier result changes too. Reversed ranges pass: (5, 2) gives [5,
     * 2].
     */
    fun setSelection(start: Int, end: Int): IntArray? {
        return if (start < 0 || end < 0 || start == end) {
            null
        } else {
            selection[0] = start
            selection[1] = end
            return selection
        }
    }

    fun getText(): String {
        return text
    }

    fun setText(newText: String) {
        this.text = newText
    }

    open fun updateText(newText: String) {
        setText(newText)
    }
}
