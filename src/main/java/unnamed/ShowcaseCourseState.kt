/*
 * Immutable screen state holding the navigation event, the chosen category filter, and started
 * versus unstarted courses.
 */
package unnamed

data class ShowcaseCourseState(
  val pageState: NavigationEvent = NavigationEvent.IdleEvent,
  val selectedCategoryFilterId: Int = 0,
  val startedCourses: List<CourseModel2> = emptyList(),
  val notStartedCourses: List<CourseModel2> = emptyList(),
)
