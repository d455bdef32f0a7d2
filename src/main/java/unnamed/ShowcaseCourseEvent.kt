package unnamed

/** What the user does on the course showcase. */
sealed class ShowcaseCourseEvent {
    data class TriggerAprendaEvent(val courseId: Int) : ShowcaseCourseEvent()
}
