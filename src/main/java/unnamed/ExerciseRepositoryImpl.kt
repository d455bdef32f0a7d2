/*
 * Turns CoursesAcademyApi responses into domain objects through ExerciseMapper, mapping each
 * response status to either a value or an exception. Every network call follows one pattern:
 * SUCCESS yields mapped data, NO_CONNECTION throws NoConnectionException and SERVER_ERROR throws
 * ServerException. findExercise makes no call at all and only searches a group that was already
 * fetched.
 */
package unnamed

import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus
import com.talmeto.cursosacademy.exercises.backend.models.Exercise
import com.talmeto.dictionary.data.NoConnectionException

class ExerciseRepositoryImpl(
    private val api: CoursesAcademyApi,
    private val adapter: ExerciseMapper
) : ExerciseRepository {

    override suspend fun getExerciseGroup(groupId: Int): ExerciseGroup {
        val response = api.getExerciseGroup(groupId)

        return when (response.status) {
            NetworkResponseStatus.SUCCESS -> {
                // A success without a body is treated as a server error instead of returning null.
                val exerciseGroup = response.data ?: throw ServerException()

                adapter.mapGroup(exerciseGroup)
            }

            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }

    override suspend fun checkAnswer(questionId: Int, answerId: Int): QuizResult {
        val response = api.checkAnswer(questionId, answerId)

        return when (response.status) {
            NetworkResponseStatus.SUCCESS -> {
                val result = response.data
                    ?: throw ServerException()

                adapter.mapResult(result)
            }

            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }

    override suspend fun checkAnswer(questionId: Int, answerBody: TextAnswer): QuizResult {
        // The text answer is converted to a request body before the call, so this mapping runs
        // even when the call then fails.
        val body = adapter.toAnswerBody(answerBody)

        val response = api.checkAnswer(questionId, body)

        return when (response.status) {
            NetworkResponseStatus.SUCCESS -> {
                val result = response.data
                    ?: throw ServerException()

                adapter.mapResult(result)
            }

            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }

    override suspend fun findExercise(exerciseId: Int, group: ExerciseGroup): Exercise {
        // Searches only the given group in memory; an unknown id throws ServerException even
        // though no request was made.
        return group.exercises.firstOrNull { it.id == exerciseId }
            ?: throw ServerException()
    }

    override suspend fun updateGroupProgress(courseId: Int, exerciseGroupScore: ExerciseGroupScore) {
        val body = adapter.toGroupProgressBody(exerciseGroupScore)

        val response = api.updateGroupProgress(courseId, body)

        when (response.status) {
            // Any body returned by a successful progress update is ignored.
            NetworkResponseStatus.SUCCESS -> {
                // do nothing
            }

            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
        }
    }
}
