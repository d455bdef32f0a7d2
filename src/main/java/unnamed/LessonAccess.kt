package unnamed

/** Which song lessons can be opened: those the showcase lists (a position in its list). */
object LessonAccess {
    fun isAvailable(lessonId: Int): Boolean = lessonId >= 0
}
