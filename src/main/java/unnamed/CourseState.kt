package unnamed

/** The course page: the course once loaded, and whether it loads or why it failed. */
data class CourseState(
    val pageError: PageError = PageError.Loading,
    val course: Course? = null
)
