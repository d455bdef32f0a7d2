/*
 * Reads the reschedule sheet's argument back out of the navigation Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talmeto.teachers.fragments.bottomActionSheets.RescheduleBottomSheetFragment

/** The class the reschedule sheet shows, under the "data" key RescheduleSheetDirections writes. */
data class RescheduleBottomSheetFragmentArgs(val data: RescheduleBottomSheetFragment.Data) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): RescheduleBottomSheetFragmentArgs {
            // Without this class loader the Bundle could not unmarshal the Parcelable Data.
            bundle.classLoader = RescheduleBottomSheetFragment.Data::class.java.classLoader
            // A missing key fails with IllegalArgumentException carrying this message.
            return RescheduleBottomSheetFragmentArgs(requireNotNull(bundle.getParcelable("data")) { "Required argument \"data\" is missing" })
        }
    }
}
