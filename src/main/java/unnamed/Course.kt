package unnamed

/**
 * A course as its page shows it: the welcome lesson ("next lesson") and its module when the course
 * has one, the header texts and the other modules.
 */
data class Course(
    val nextLessonModuleId: Int?,
    val nextLesson: SectionItem?,
    val title: String,
    val description: String,
    val image: String,
    val modules: List<Module>
)
