/*
 * Rebuilds the scheduling dialog's two arguments from a navigation Bundle. It fails with
 * IllegalArgumentException, naming the key, when either key is absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talmeto.teachers.entities.ClassTime
import com.talmeto.teachers.enums.ClassTypeEnum

/** The time to confirm and the kind of class, under the keys ClassSchedulingDirections writes. */
data class ConfirmClassSchedulingDialogArgs(val classTime: ClassTime, val classType: ClassTypeEnum) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ConfirmClassSchedulingDialogArgs {
            // The class loader of the entity classes is set before reading, so that ClassTime and
            // ClassTypeEnum can be unparcelled from this Bundle.
            bundle.classLoader = ClassTime::class.java.classLoader
            return ConfirmClassSchedulingDialogArgs(
                requireNotNull(bundle.getParcelable("classTime")) { "Required argument \"classTime\" is missing" },
                requireNotNull(bundle.getParcelable<ClassTypeEnum>("classType")) { "Required argument \"classType\" is missing" }
            )
        }
    }
}
