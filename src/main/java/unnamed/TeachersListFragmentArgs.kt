/*
 * Navigation arguments holding an optional teacher language slug, rebuilt from a Bundle by
 * fromBundle.
 */
package unnamed

import android.os.Bundle

data class TeachersListFragmentArgs(
    val teacherLanguageSlug: String? = "null",
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeachersListFragmentArgs {
            bundle.classLoader = TeachersListFragmentArgs::class.java.classLoader
            // A missing key yields the literal string "null", not a null reference, while a key
            // stored with a null value gives null.
            return if (bundle.containsKey("teacherLanguageSlug")) {
                bundle.getString("teacherLanguageSlug")
            } else {
                "null"
            }.let { TeachersListFragmentArgs(it) }
        }
    }
}
