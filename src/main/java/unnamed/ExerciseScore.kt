package unnamed

/**
 * The number of [correct] answers are over the number of [total]
 */
data class ExerciseScore(
    val type: Int,
    val correct: Int,
    val total: Int)
