/*
 * Loads one lesson by fetching its whole course and the course progress. It picks out the
 * requested module, section, video part and optional exercise part, then hands them to the
 * adapter. The fetched course is kept in a field that getLessonModules reads later. As a result,
 * modules appear only after a successful lesson load. Network statuses map to
 * NoConnectionException or ServerException throughout.
 */
package unnamed

import com.talmeto.cursosacademy.backend.dtos.Course
import com.talmeto.cursosacademy.backend.dtos.GroupProgress
import com.talmeto.cursosacademy.backend.dtos.LessonsProgress
import com.talmeto.cursosacademy.backend.retrofit.NetworkResponseStatus
import kotlinx.coroutines.withContext

class LessonRepositoryImpl(
    private val api: CoursesAcademyApi,
    private val retrofitAdapter: LessonAdapter,
    private val shouldGetAllTypesOfExercise: Boolean
) : LessonRepository {
    /**
     * Set only by getLessonDataByCourseId after a successful course response. It stays
     * uninitialized until then.
     */
    lateinit var course: Course

    override suspend fun getLessonDataByCourseId(sectionId: Int, courseId: Int, moduleId: Int): LessonModel {
        // Both requests run on the IO dispatcher. The progress request is sent even when the
        // course request has failed.
        return withContext(kotlinx.coroutines.Dispatchers.IO) {
            // The filtered endpoint is used unless all exercise types were requested.
            val response = if (!shouldGetAllTypesOfExercise) {
                api.getCourseDataWithExercisesNotAvailableFiltered(courseId)
            } else {
                api.getCourseData(courseId)
            }
            val courseProgressResponse = api.getCourseProgress(courseId)
            if (response.status == NetworkResponseStatus.SUCCESS) {
                // A success status with a null body counts as a server error. The course is stored
                // before the lookups, so it stays set even if a later lookup throws
                // DataNotFoundException.
                course = response.data ?: throw ServerException()
                val module = course.modules.find { it.id == moduleId } ?: throw DataNotFoundException(String.format("Cannot find a module with id = %d in courseId = %d", moduleId, courseId))
                val section = module.sections.find { it.id == sectionId } ?: throw DataNotFoundException(String.format("Cannot find a section with id = %d in courseId = %d moduleId = %d", sectionId, courseId, moduleId))
                // first() throws NoSuchElementException when the course has no teachers.
                val teacher = course.teachers.first()
                // A part of type "lesson" is required. A "group" part is optional and is passed on
                // as null when it is missing.
                val video = section.parts.find { it.type == "lesson" } ?: throw DataNotFoundException(String.format("Cannot find a video in courseId = %d moduleId = %d section %d", courseId, moduleId, sectionId))
                val exercise = section.parts.find { it.type == "group" }

                when (courseProgressResponse.status) {
                    NetworkResponseStatus.SUCCESS -> {
                        val progress = courseProgressResponse.data ?: throw ServerException()
                        // Progress entries are matched by section id. Either entry is null when no
                        // progress exists for that section.
                        val sectionProgress: GroupProgress? = progress.groups.find { it.sectionId == section.id }
                        val lessonProgress: LessonsProgress? = progress.lessons.find { it.sectionId == section.id }
                        // The cookie is read from the course response headers, not from the
                        // progress response. It is null when those headers are absent.
                        val cookie = response.headers?.get("Set-cookie")
                        retrofitAdapter.toLessonData(cookie, course, section, module, teacher, video, exercise, lessonProgress, sectionProgress)
                    }
                    NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
                    NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
                }
            } else if (response.status == NetworkResponseStatus.NO_CONNECTION) {
                throw NoConnectionException()
            } else {
                throw ServerException()
            }
        }
    }

    @Throws(ServerException::class, NoConnectionException::class)
    override suspend fun updateVideoProgress(videoId: Int, courseId: Int, progressStatus: Int) {
        val body = retrofitAdapter.toProgressBody(videoId, progressStatus)
        val response = api.postVideoProgress(courseId, body)
        when (response.status) {
            NetworkResponseStatus.SERVER_ERROR -> throw ServerException()
            NetworkResponseStatus.NO_CONNECTION -> throw NoConnectionException()
            else -> {/* not needed */}
        }
    }

    override fun getLessonModules(): LessonModules {
        // Returns an empty module list until a lesson load has succeeded.
        return if (::course.isInitialized) {
            retrofitAdapter.toModules(course.modules)
        } else {
            LessonModules(listOf())
        }
    }
}
