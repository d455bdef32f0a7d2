/*
 * Reads the contact sheet's arguments back out of a navigation Bundle. Only the image url may be
 * missing. Any other absent key makes fromBundle throw IllegalArgumentException naming that key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talmeto.teachers.entities.Contact

/** The teacher and contacts the contact sheet shows, under the keys MyTeachersFragmentDirections writes. */
data class ContactBottomSheetFragmentArgs(
    val imageUrl: String?,
    val teacherName: String,
    val contacts: Array<Contact>,
    val classPlatforms: Array<Contact>,
    val source: String,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ContactBottomSheetFragmentArgs {
            // The class loader is set before reading the parcelable arrays, so that Contact
            // instances unparcel with the app's classes.
            bundle.classLoader = Contact::class.java.classLoader
            // getParcelableArray yields a Parcelable array, so each element is cast to Contact and
            // copied into a typed array. An element of another type throws ClassCastException.
            fun contacts(key: String) = requireNotNull(bundle.getParcelableArray(key)) { "Required argument \"$key\" is missing" }
                .map { it as Contact }.toTypedArray()
            return ContactBottomSheetFragmentArgs(
                bundle.getString("thumbUrl"),
                requireNotNull(bundle.getString("teacherName")) { "Required argument \"teacherName\" is missing" },
                contacts("contacts"),
                contacts("classPlatforms"),
                requireNotNull(bundle.getString("source")) { "Required argument \"source\" is missing" },
            )
        }
    }
}
