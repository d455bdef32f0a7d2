/*
 * Turns a lesson position into a navigation call that pairs it with the course's next-lesson
 * module id.
 */
package unnamed

class NavigateToLessonAction(
    private val navigateToLessonScreen: (position: Int, moduleId: Int) -> Unit,
    private val lessonState: Course
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        onLessonSelected(position)
    }

    fun onLessonSelected(position: Int) {
        // Throws if nextLessonModuleId is null.
        navigateToLessonScreen(position, lessonState.nextLessonModuleId!!)
    }
}
