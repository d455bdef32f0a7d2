package unnamed

/** Ids of the courses container's navigation host and destinations, and the lesson's actions. */
object CoursesIds {
    val navHostFragment = R.id.courses_nav_host_fragment
    val homeDestination = R.id.courseFragment
    val lessonDestination = R.id.lessonFragment
    val actionToCourseFragment = R.id.toCourseFragment
    val actionToExercisesFinished = R.id.actionToExercisesFinished
    val actionToLessonSeeReplies = R.id.actionToLessonSeeReplies
}
