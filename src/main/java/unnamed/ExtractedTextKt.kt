package unnamed

import android.view.inputmethod.ExtractedText

public fun TextFieldValue.toExtractedText(): ExtractedText {
    val input = this
    val extractedText = ExtractedText()

    extractedText.text = input.text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = input.text.length
    // -1 tells the input method that the whole text is replaced, not a partial range.
    extractedText.partialStartOffset = -1 // -1 means full text
    extractedText.selectionStart = input.selection.start
    extractedText.selectionEnd = input.selection.end
    // Empty text also counts as single-line.
    extractedText.flags = if (!input.text.contains('\n')) {
        ExtractedText.FLAG_SINGLE_LINE
    } else {
        0
    }
    return extractedText
}
