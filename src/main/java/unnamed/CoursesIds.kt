package unnamed

/** Ids of the courses container's navigation host and destinations. */
object CoursesIds {
    val navHostFragment = R.id.courses_nav_host_fragment
    val homeDestination = R.id.courseFragment
    val lessonDestination = R.id.lessonFragment
}
