/*
 * Holds one quiz answer's outcome, and its toString prints the label Result.
 */
package unnamed

data class QuizResult(
    val correct: Boolean,
    val correctHint: String,
    val correctId: Int
) {
    override fun toString(): String =
        "Result(correct=$correct, correctHint=$correctHint, correctId=$correctId)"
}
