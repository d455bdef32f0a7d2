/*
 * Rebuilds teacher profile navigation arguments from a Bundle, where teacherId is required and
 * non-null and every other key is optional. fromBundle throws IllegalArgumentException when
 * teacherId is missing or null. Each optional string or string array is read only if its key is
 * present and otherwise becomes null. teacherIsFavorite becomes false when absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class TeacherProfileFragmentArgs(
    val teacherId: String,
    val teacherName: String?,
    val teacherAvatarUrl: String?,
    val teacherLanguages: Array<String>?,
    val teacherVideoThumbUrl: String?,
    val teacherVideoManifestUrl: String?,
    val teacherIsFavorite: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeacherProfileFragmentArgs {
            // Set before any read so that any unparcelling uses this class's loader.
            bundle.classLoader = TeacherProfileFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("teacherId")) {
                throw IllegalArgumentException("Required argument \"teacherId\" is missing and does not have an android:defaultValue")
            } else {
                // A present key holding null is also rejected: putString("teacherId", null) passes
                // the containsKey check but fails here.
                val teacherId = bundle.getString("teacherId") ?: throw IllegalArgumentException(
                    "Argument \"teacherId\" is marked as non-null but was passed a null value."
                )
                // The containsKey guard keeps an absent key null, and a key stored with a null
                // value also yields null.
                val teacherName = if (bundle.containsKey("teacherName")) {
                    bundle.getString("teacherName")
                } else {
                    null
                }
                val teacherAvatarUrl = if (bundle.containsKey("teacherAvatarUrl")) {
                    bundle.getString("teacherAvatarUrl")
                } else {
                    null
                }
                val teacherLanguages =
                    if (bundle.containsKey("teacherLanguages")) {
                        bundle.getStringArray("teacherLanguages")
                    } else {
                        null
                    }
                val teacherVideoThumbUrl = if (bundle.containsKey("teacherVideoThumbUrl")) {
                    bundle.getString("teacherVideoThumbUrl")
                } else {
                    null
                }
                val teacherVideoManifestUrl = if (bundle.containsKey("teacherVideoManifestUrl")) {
                    bundle.getString("teacherVideoManifestUrl")
                } else {
                    null
                }

                // Arguments are positional and must match the constructor order; teacherIsFavorite
                // falls back to false when its key is absent.
                return TeacherProfileFragmentArgs(
                    teacherId,
                    teacherName,
                    teacherAvatarUrl,
                    teacherLanguages,
                    teacherVideoThumbUrl,
                    teacherVideoManifestUrl,
                    if (bundle.containsKey("teacherIsFavorite")) bundle.getBoolean("teacherIsFavorite") else false
                )
            }
        }
    }
}
