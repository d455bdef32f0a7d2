/*
 * Navigation arguments for a course screen, rebuilt from a Bundle key by key, where each missing
 * key falls back to the same default the constructor uses.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class CourseFragmentArgs(
    val courseId: Int = -1,
    val courseLanguage: String? = null,
    val courseSlug: String? = null,
    val scrollToLesson: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CourseFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = CourseFragmentArgs::class.java.classLoader
            return CourseFragmentArgs(
                courseId = if (bundle.containsKey("courseId")) bundle.getInt("courseId") else -1,
                courseLanguage = if (bundle.containsKey("courseLanguage")) bundle.getString("courseLanguage") else null,
                courseSlug = if (bundle.containsKey("courseSlug")) bundle.getString("courseSlug") else null,
                scrollToLesson = if (bundle.containsKey("scrollToLesson")) bundle.getBoolean("scrollToLesson") else false
            )
        }
    }
}
