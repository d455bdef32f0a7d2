/*
 * An exercise with statement, label, numeric type code, optional media or video snippet and
 * answers; the companion object holds the type codes.
 */
package com.talmeto.cursosacademy.backend.dtos

/**
 * Only id and answers are var, so only they can be reassigned.
 */
data class ApiExercise(
    var id: Int,
    val courseId: Int,
    val statement: String,
    val label: String,
    val type: Int,
    val media: ApiMedia?,
    val videoSnippet: ApiVideoSnippet?,
    var answers: List<ApiAnswer>
) {
    companion object {
        const val EXERCISE_TYPE_TEXT_MULTIPLE_CHOICE = 1
        const val EXERCISE_TYPE_LISTENING = 2
        const val EXERCISE_TYPE_WRITING = 3
        const val EXERCISE_TYPE_SPEAKING = 4
        const val EXERCISE_TYPE_VIDEO = 5
        const val EXERCISE_TYPE_IMAGE_MULTIPLE_CHOICE = 7

        /**
         * Lists five of the six codes above, leaving out EXERCISE_TYPE_SPEAKING.
         */
        val availableExercisesType = listOf(
            EXERCISE_TYPE_TEXT_MULTIPLE_CHOICE,
            EXERCISE_TYPE_LISTENING,
            EXERCISE_TYPE_WRITING,
            EXERCISE_TYPE_VIDEO,
            EXERCISE_TYPE_IMAGE_MULTIPLE_CHOICE
        )
    }
}
