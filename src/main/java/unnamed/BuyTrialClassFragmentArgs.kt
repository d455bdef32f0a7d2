package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The teacher whose trial class is offered, under the keys the profile's hire action writes. */
data class BuyTrialClassFragmentArgs(val teacherId: String, val teacherName: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BuyTrialClassFragmentArgs(
            requireNotNull(bundle.getString("teacherId")) { "Required argument \"teacherId\" is missing" },
            bundle.getString("teacherName"),
        )
    }
}
