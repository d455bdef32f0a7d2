package unnamed

/** What the student wrote as the answer to a writing exercise. */
data class TextAnswer(val id: String)
