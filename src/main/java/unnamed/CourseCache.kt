package unnamed

/** The last course list that the server gave, kept for the process's lifetime. */
class CourseCache {
    fun save(courses: List<AvailableCourse>) { cached = courses }

    fun cachedCourses(): List<AvailableCourse>? = cached

    private companion object {
        @Volatile var cached: List<AvailableCourse>? = null
    }
}
