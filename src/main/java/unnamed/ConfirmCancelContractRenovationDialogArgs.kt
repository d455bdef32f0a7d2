/*
 * Rebuilds the dialog's navigation arguments from a Bundle, requiring a non-null "end_time" string
 * and throwing IllegalArgumentException when the key is absent or holds null.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmCancelContractRenovationDialogArgs(
    val endTime: String
) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmCancelContractRenovationDialogArgs {
            val endTime: String?
            bundle.setClassLoader(ConfirmCancelContractRenovationDialogArgs::class.java.classLoader)
            if (bundle.containsKey("end_time")) {
                endTime = bundle.getString("end_time")
                // A key that is present but mapped to null gets its own error, distinct from the
                // missing-key error.
                if (endTime == null) {
                    throw IllegalArgumentException("Argument \"end_time\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"end_time\" is missing and does not have an android:defaultValue")
            }
            return ConfirmCancelContractRenovationDialogArgs(endTime)
        }
    }
}
