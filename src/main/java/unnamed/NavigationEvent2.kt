/*
 * Closed set of navigation targets; only the ICM lesson event carries data, its lesson id.
 */
package unnamed

sealed class NavigationEvent2 {
    object NavigateToHome : NavigationEvent2()
    object NavigateToLessons : NavigationEvent2()
    data class NavigateToIcmLesson(val lessonId: Int) : NavigationEvent2()
    object NavigateToCourses : NavigationEvent2()
    object NavigateToProfile : NavigationEvent2()
}
