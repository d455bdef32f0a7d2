/*
 * Navigation arguments carrying one required string, classId.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContactSupportFragmentArgs(val classId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactSupportFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.classLoader = ContactSupportFragmentArgs::class.java.classLoader
            val __classId : String?
            if (bundle.containsKey("classId")) {
                __classId = bundle.getString("classId")
                if (__classId == null) {
                    throw IllegalArgumentException("Argument \"classId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
            }
            return ContactSupportFragmentArgs(__classId)
        }
    }
}
