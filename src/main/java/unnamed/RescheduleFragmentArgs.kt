/*
 * Typed navigation arguments holding two string ids. fromBundle rebuilds them from a Bundle and
 * throws IllegalArgumentException unless both keys are present and hold non-null strings.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class RescheduleFragmentArgs(
    val contractId: String,
    val classId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RescheduleFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // whatever the bundle unparcels is loaded with this app's classes.
            bundle.classLoader = RescheduleFragmentArgs::class.java.classLoader
            val __contractId : String?
            if (bundle.containsKey("contractId")) {
                // A key that is present but holds null fails separately from a missing key. Both
                // throw, with different messages.
                __contractId = bundle.getString("contractId")
                if (__contractId == null) {
                    throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            }
            val __classId : String?
            if (bundle.containsKey("classId")) {
                __classId = bundle.getString("classId")
                if (__classId == null) {
                    throw IllegalArgumentException("Argument \"classId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
            }
            return RescheduleFragmentArgs(__contractId, __classId)
        }
    }
}
