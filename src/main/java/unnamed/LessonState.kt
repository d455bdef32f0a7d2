/*
 * Holds a page error state, None by default, and an optional lesson model.
 */
package unnamed

data class LessonState(
    val state: PageError = PageError.None,
    val lessonModel: LessonModel? = null,
)
