/*
 * Navigation arguments carrying a required class id, rebuilt from a Bundle that must hold a
 * non-null string under that key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class CancelClassFragmentArgs(val classId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelClassFragmentArgs {
            // Set before reading so unparcelled values resolve with this class's loader.
            bundle.setClassLoader(CancelClassFragmentArgs::class.java.classLoader)
            val __classId : String?
            if (bundle.containsKey("classId")) {
                __classId = bundle.getString("classId")
                // A present key can still map to null, which is rejected too.
                if (__classId == null) {
                    throw IllegalArgumentException("Argument \"classId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
            }
            return CancelClassFragmentArgs(__classId)
        }
    }
}
