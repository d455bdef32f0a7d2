package unnamed

/** The checks behind opening a course from the showcase. */
object CourseNavigationUtils {

// Finds a course by its ID, or null if none matches
fun findCourseById(courseId: Int, courses: List<CourseModel2>): CourseModel2? {
    // When several courses share an ID, the first one is returned.
    return courses.find { it.id == courseId }
}

// Checks if a course's progress is positive
fun isScrollRequired(courseProgress: Int): Boolean {
    return courseProgress > 0
}

// Checks if a course's ID is valid
fun isValidCourseId(courseId: Int): Boolean {
    // Zero counts as invalid, as do negatives.
    return courseId > 0
}
}
