/*
 * Deletes text around the selection, measured in code points. It walks outward from selectionStart
 * and selectionEnd, adding one char per step or two when the step lands on a surrogate pair, and
 * then removes both ranges from the EditingBuffer. Each count stops at its end of the buffer, and
 * equality and hashing depend only on the two requested lengths.
 */
package unnamed

/**
 * An EditCommand that deletes [lengthBeforeCursor] code points before the cursor and
 * [lengthAfterCursor] code points after it, counting a surrogate pair as one code point.
 */
class DeleteSurroundingTextInCodePointsCommand(
    private val lengthBeforeCursor: Int,
    private val lengthAfterCursor: Int
) : EditCommand {
    init {
        // Negative lengths fail at construction with IllegalArgumentException.
        require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " +
                "$lengthBeforeCursor and $lengthAfterCursor respectively."
        }
    }

    override fun applyTo(buffer: EditingBuffer) {
        var codePointsBeforeCount: Int = 0
        for (offset in 0 until lengthBeforeCursor) {
            codePointsBeforeCount += 1
            // Example: text is 'a' followed by a surrogate pair at chars 1..2, the cursor is at 3
            // and the length is 1. The count becomes 1, chars 1 and 2 form a pair, so the count
            // becomes 2 and both halves are removed.
            if ((buffer.selectionStart > codePointsBeforeCount) &&
                (buffer.charAt(buffer.selectionStart - codePointsBeforeCount - 1).isSurrogatePair(
                    buffer.charAt(buffer.selectionStart - codePointsBeforeCount))
                )
            ) {
                codePointsBeforeCount += 1
            }
            // This stops once the count reaches index 0, so the range never starts before the
            // buffer.
            if (codePointsBeforeCount == buffer.selectionStart)
                break
        }
        var codePointsAfterCount: Int = 0
        for (offset in 0 until lengthAfterCursor) {
            codePointsAfterCount += 1
            if ((buffer.selectionEnd + codePointsAfterCount < buffer.length) &&
                (buffer.charAt(buffer.selectionEnd + codePointsAfterCount - 1).isSurrogatePair(
                    buffer.charAt(buffer.selectionEnd + codePointsAfterCount))
                )
            ) {
                codePointsAfterCount += 1
            }
            // The forward count stops the same way at the buffer's length.
            if (buffer.selectionEnd + codePointsAfterCount == buffer.length)
                break

        }
        // delete after cursor first so the indices don't change
        buffer.delete(buffer.selectionEnd, buffer.selectionEnd + codePointsAfterCount)
        buffer.delete(buffer.selectionStart - codePointsBeforeCount, buffer.selectionStart)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is DeleteSurroundingTextInCodePointsCommand)
            return false
        if (lengthBeforeCursor != other.lengthBeforeCursor)
            return false
        if (lengthAfterCursor != other.lengthAfterCursor)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = lengthBeforeCursor
        result = 31 * result + lengthAfterCursor
        return result
    }

    override fun toString(): String =
        "DeleteSurroundingTextInCodePointsCommand(" +
            "lengthBeforeCursor=$lengthBeforeCursor, " +
            "lengthAfterCursor=$lengthAfterCursor" +
            ")"
}
