package unnamed

import androidx.compose.ui.text.AnnotatedString

/**
 * A type of [EditCommand] that changes the composition string of the given input using the offset
 * relative to the end of this composition string.
 *
 * To determine the new cursor position, the command uses the algorithm looks like this:
 * ```
 * val newCursorPosition = if (newCursorPosition > 0) {
 *     cursor + newCursorPosition - 1
 * } else {
 *     cursor + newCursorPosition - text.length
 * }
 * ```
 * The result is clamped to the bounds of the buffer.
 *
 * @param annotatedString the text to set as the composition.
 * @param newCursorPosition the cursor position after updating the input text with [annotatedString].
 *
 */
class SetComposingTextCommand(
    val annotatedString: AnnotatedString,
    val newCursorPosition: Int,
) : EditCommand {
    constructor(
        text: String,
        newCursorPosition: Int
    ) : this(AnnotatedString(text), newCursorPosition)

    val text: String
        get() = annotatedString.text

    override fun applyTo(buffer: EditingBuffer) {
        // Non-empty text becomes the new composition covering exactly the inserted range, whether
        // it replaced the old composition or the selection. Empty text sets no composition here.
        if (buffer.hasComposition()) {
            val start = buffer.compositionStart
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, text)
            if (text.isNotEmpty()) {
                buffer.setComposition(start, start + text.length)
            }
        } else {
            val start = buffer.selectionStart
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, text)
            if (text.isNotEmpty()) {
                buffer.setComposition(start, start + text.length)
            }
        }

        // The cursor is moved relative to its position after the replace. For example, with the
        // cursor at 5 and text of length 3, a position of 1 gives 5, 2 gives 6, 0 gives 2 and -1
        // gives 1. The result is clamped to 0..length.
        val newCursor = buffer.cursor
        buffer.cursor = if (newCursorPosition > 0) {
            newCursor + newCursorPosition - 1
        } else {
            newCursor + newCursorPosition - text.length
        }.coerceIn(0, buffer.length)
    }

    // Equality only looks at the plain text, not at the annotations.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false
        if (text != other.text) return false
        return newCursorPosition == other.newCursorPosition
    }

    /**
     * This uses the same fields as equals, so commands with equal text and position hash alike
     * even if their annotations differ.
     */
    override fun hashCode(): Int {
        return text.hashCode() * 31 + newCursorPosition
    }

    override fun toString(): String =
        "SetComposingTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
}
