package unnamed

/** What the course page asks of its view model. */
sealed class CourseEvent {
    data class FetchCourse(val courseId: Int) : CourseEvent()
    object Loaded : CourseEvent()
    object CommingSoonClicked : CourseEvent()
    data class Reload(val courseId: Int) : CourseEvent()
}
