package unnamed

/** The lesson after the current one, or none at the end of the course. */
sealed class NextLesson {
    data class Lesson(val moduleId: Int, val lessonId: Int) : NextLesson()

    object None : NextLesson()
}
