package unnamed

/** A finished round's score: per answer type, how many were right of how many shown. */
data class ExerciseGroupScore(val groupId: Int, val answerScores: List<ExerciseScore>)
