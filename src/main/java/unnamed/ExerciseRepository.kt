package unnamed

import com.talmeto.cursosacademy.exercises.backend.models.Exercise

/** An exercise round's data: the group, the answers checked by the server and the round's score. */
interface ExerciseRepository {
    suspend fun getExerciseGroup(groupId: Int): ExerciseGroup

    suspend fun checkAnswer(questionId: Int, answerId: Int): QuizResult

    suspend fun checkAnswer(questionId: Int, answerBody: TextAnswer): QuizResult

    suspend fun findExercise(exerciseId: Int, group: ExerciseGroup): Exercise

    suspend fun updateGroupProgress(courseId: Int, exerciseGroupScore: ExerciseGroupScore)
}
