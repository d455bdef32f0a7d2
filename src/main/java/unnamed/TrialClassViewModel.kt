package unnamed

import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import androidx.navigation.NavArgs

/** The trial scheduler's arguments: the trial contract (its id keys the schedule). */
data class TrialClassViewModel(val id: String, val wasInProfile: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TrialClassViewModel(
            requireNotNull(bundle.getString("contractId")) { "Required argument \"contractId\" is missing" },
            bundle.getBoolean("wasInProfile")
        )
    }
}

/** An animator listener that overrides only the callbacks it needs. */
typealias SimpleAnimatorListener = AnimatorListenerAdapter
