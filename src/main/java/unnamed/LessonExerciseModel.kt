/*
 * Holds a lesson's exercise total, correct-answer count and per-type counts keyed by string.
 */
package unnamed

data class LessonExerciseModel(
    val id: Int,
    val totalExercise: Int,
    val totalCorrectAnswers: Int,
    val totalExercisesByType: Map<String, Int>
)
