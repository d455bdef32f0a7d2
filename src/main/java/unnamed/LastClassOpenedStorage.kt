/*
 * Keeps a single course, module and lesson id triple in private shared preferences. Each save
 * overwrites the previous one, and load returns null until the first save.
 */
package unnamed

import android.content.Context

/** The last lesson the user opened in a course, kept in the courses' preferences. */
class LastClassOpenedStorage(context: Context) {

    data class LastClassOpened(val courseId: Int, val moduleId: Int, val lessonId: Int)

    private val preferences = context.getSharedPreferences("courses_last_class_opened", Context.MODE_PRIVATE)

    fun save(courseId: Int, moduleId: Int, lessonId: Int) {
        preferences.edit().putInt(COURSE, courseId).putInt(MODULE, moduleId).putInt(LESSON, lessonId).apply()
    }

    fun load(): LastClassOpened? {
        // All three keys are written in one edit, so the lesson key marks that a save has
        // happened.
        if (!preferences.contains(LESSON)) return null
        // The -1 defaults apply only if a key is absent even though the lesson key exists.
        return LastClassOpened(preferences.getInt(COURSE, -1), preferences.getInt(MODULE, -1), preferences.getInt(LESSON, -1))
    }

    private companion object {
        const val COURSE = "course_id"
        const val MODULE = "module_id"
        const val LESSON = "lesson_id"
    }
}
