/*
 * An edit command that removes up to lengthBeforeCursor characters before the selection and up to
 * lengthAfterCursor characters after it, clamped to the buffer. Equality covers both lengths.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

 class DeleteSurroundingTextCommand (
    val lengthBeforeCursor: Int,
    val lengthAfterCursor: Int) :
    EditCommand {
	/**
	 * Zero is allowed; a negative length throws IllegalArgumentException.
	 */
	init {
		require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
	        "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative," +
	          " were $lengthBeforeCursor and $lengthAfterCursor respectively."
		}
    }

	override fun applyTo(buffer: EditingBuffer) {
		// The after-cursor text goes first, so the before range, which lies wholly ahead of it,
		// keeps its positions. For example, "abcdef" with cursor 3 and lengths 1 and 2 deletes
		// 3..5 and then 2..3, giving "abf".
		val after = min(buffer.selectionEnd + lengthAfterCursor, buffer.length)
		buffer.delete(buffer.selectionEnd, after)

		val before = max(0, buffer.selectionStart - lengthBeforeCursor)

		buffer.delete(before, buffer.selectionStart)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DeleteSurroundingTextCommand) return false

		if (lengthBeforeCursor != other.lengthBeforeCursor) return false
		if (lengthAfterCursor != other.lengthAfterCursor) return false

		return true
	}

	/**
	 * For lengths 1 and 2 the hash is 31*1+2 = 33.
	 */
	override fun hashCode(): Int {
		var result = lengthBeforeCursor
		result = 31 * result + lengthAfterCursor
		return result
	}

	override fun toString(): String {
		return "DeleteSurroundingTextCommand(" +
		"lengthBeforeCursor=$lengthBeforeCursor, " +
		"lengthAfterCursor=$lengthAfterCursor)"
	}
}
