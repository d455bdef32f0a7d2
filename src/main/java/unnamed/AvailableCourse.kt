package unnamed

/** A course of the Academy home, with the user's progress in percent. */
data class AvailableCourse(
    val id: Int,
    val name: String,
    val description: String,
    val coverImage: String,
    val teacherName: String,
    val progress: Int,
    val numberOfSections: Int
)
