package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The contract whose classes the scheduler books, under the "contractId" key its senders write. */
data class SchedulerFragmentArgs(val contractId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SchedulerFragmentArgs(
            requireNotNull(bundle.getString("contractId")) { "Required argument \"contractId\" is missing" }
        )
    }
}
