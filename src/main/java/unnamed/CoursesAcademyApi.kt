/*
 * Exposes the course backend calls to the rest of the app, each one passed through
 * ApiCall.safeCall so callers receive an ApiResponse rather than a thrown error. The endpoint is
 * created from the given Retrofit instance the first time any call needs it. Most methods simply
 * forward their arguments. getCourseDataWithExercisesNotAvailableFiltered also rewrites the
 * fetched course in place, so each section's totals keep only the exercise types listed in
 * ApiExercise.availableExercisesType.
 */
package unnamed

import com.talmeto.cursosacademy.backend.api.bodys.ApiAnswerBody
import com.talmeto.cursosacademy.backend.api.bodys.GroupProgressBody
import com.talmeto.cursosacademy.backend.api.bodys.VideoProgressBody
import com.talmeto.cursosacademy.backend.dtos.ApiExercise
import com.talmeto.cursosacademy.backend.dtos.ApiGroup
import com.talmeto.cursosacademy.backend.dtos.ApiResult
import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.Progress
import com.talmeto.cursosacademy.backend.retrofit.ApiResponse
import retrofit2.Retrofit

class CoursesAcademyApi(retrofit: Retrofit) {
    /**
     * Lazy, so building this class does not create the endpoint; it is made on the first request
     * and then reused by all later calls.
     */
    private val api by lazy { EndpointModule.createCourseEndpoint(retrofit) }

    // Keeps only the exercise types the app can show in each section's totals
    private fun filterUnavailableExercises(course: Course) {
        // Mutates the given Course rather than copying it, so whoever holds this object sees the
        // trimmed totals.
        course.modules.forEach { module ->
            module.sections.forEach { section ->
                val availableExercisesList =
                    section.totalExercises.filterKeys { exerciseType ->
                        ApiExercise.availableExercisesType.contains(exerciseType.toInt())
                    }

                // Replaces the whole map; a section with no available types ends up with an empty
                // map, not null.
                section.totalExercises = availableExercisesList
            }
        }
    }

    suspend fun getCourseData(courseId: Int): ApiResponse<Course> {
        return ApiCall.safeCall {
            api.getCourse(courseId)
        }
    }

    /**
     * The filter runs only when data is present, so an error response is returned untouched.
     */
    suspend fun getCourseDataWithExercisesNotAvailableFiltered(courseId: Int): ApiResponse<Course> {
        return ApiCall.safeCall {
            api.getCourse(courseId)
        }.also { result ->
            result.data?.let { course -> filterUnavailableExercises(course) }
        }
    }

    suspend fun getCourseProgress(courseId: Int): ApiResponse<Progress> {
        return ApiCall.safeCall {
            api.getCourseProgress(courseId)
        }
    }

    suspend fun getExerciseGroup(groupId: Int): ApiResponse<ApiGroup> {
        return ApiCall.safeCall {
            api.getExerciseGroup(groupId)
        }
    }

    suspend fun updateGroupProgress(
        groupId: Int,
        body: GroupProgressBody
    ): ApiResponse<Unit> {
        return ApiCall.safeCall {
            api.updateGroupProgress(groupId, body)
        }
    }

    suspend fun checkAnswer(exerciseId: Int, body: ApiAnswerBody): ApiResponse<ApiResult> {
        return ApiCall.safeCall {
            api.submitAnswer(exerciseId, body)
        }
    }

    /**
     * This overload sends only an answer id, through the endpoint's checkAnswer call rather than
     * submitAnswer.
     */
    suspend fun checkAnswer(exerciseId: Int, answerId: Int): ApiResponse<ApiResult> {
        return ApiCall.safeCall {
            api.checkAnswer(exerciseId, answerId)
        }
    }

    suspend fun postVideoProgress(sectionId: Int, body: VideoProgressBody): ApiResponse<Unit> {
        return ApiCall.safeCall {
            api.postVideoProgress(sectionId, body)
        }
    }

    companion object
}
