/*
 * Immutable pair of transformed text and its offset mapping. Equality and hashing combine both
 * fields, so two instances are equal when both the text and the mapping compare equal.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

/**
 * @param text The transformed text.
 * @param offsetMapping The offset mapping between original and transformed text.
 */
class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: OffsetMapper2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformedText) return false

        if (text != other.text) return false
        // Unless OffsetMapper2 overrides equals, this comparison holds only for the same mapping
        // object.
        if (offsetMapping != other.offsetMapping) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // This hashes the same two fields that equals compares, keeping equal instances' hash
        // codes equal.
        result = 31 * result + offsetMapping.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }
}
