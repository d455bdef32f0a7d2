package unnamed

// Finds a course by its ID, or null if none matches
private fun findCourseById(courseId: Int, courses: List<AvailableCourse>): AvailableCourse? {
    // When several courses share an ID, the first one is returned.
    return courses.find { it.id == courseId }
}

// Checks if a course's progress is positive
private fun isProgressPositive(courseProgress: Int): Boolean {
    return courseProgress > 0
}

// Checks if a course's ID is valid
private fun isIdPositive(courseId: Int): Boolean {
    // Zero counts as invalid, as do negatives.
    return courseId > 0
}
