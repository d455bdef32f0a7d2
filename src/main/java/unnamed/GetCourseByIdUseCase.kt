package unnamed

import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A course with the user's progress in it: the course (exercise types the app can't show left out)
 * and its progress, joined by the course mapper.
 */
class GetCourseByIdUseCase(private val api: CoursesAcademyApi) {

    operator fun invoke(courseId: Int): Flow<Resource<Course>> = flow {
        emit(Resource.Loading())
        val course = api.getCourseDataWithExercisesNotAvailableFiltered(courseId)
        val progress = api.getCourseProgress(courseId)
        val failed = listOf(course.status, progress.status).firstOrNull { it != NetworkResponseStatus.SUCCESS }
        emit(
            when (failed) {
                NetworkResponseStatus.NO_CONNECTION -> Resource.Error.NoInternet()
                NetworkResponseStatus.SERVER_ERROR -> Resource.Error.Server()
                else -> Resource.Success(
                    if (course.data == null || progress.data == null) null
                    else CourseMapper(shouldGetAllTypesOfExercise = false).buildCourseData(course.data, progress.data)
                )
            }
        )
    }
}
