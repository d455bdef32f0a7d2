package unnamed

/** A course's lessons: one lesson with its video, exercises and progress; video progress; the course's modules. */
interface LessonRepository {
    suspend fun getLessonDataByCourseId(sectionId: Int, courseId: Int, moduleId: Int): LessonModel

    suspend fun updateVideoProgress(videoId: Int, courseId: Int, progressStatus: Int)

    fun getLessonModules(): LessonModules
}
