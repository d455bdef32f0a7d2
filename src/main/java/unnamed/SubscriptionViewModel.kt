package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the subscription concluded and in-analysis screens. */
class SubscriptionViewModel(val isFromOnBoarding: Boolean, val isLetrasProduct: Boolean) : NavArgs {
    /** From the onboarding the app's main screen follows; otherwise the subscription screen just closes. */
    val isReadyToProceed: Boolean get() = isFromOnBoarding

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SubscriptionViewModel(
            bundle.getBoolean("isFromOnBoarding", false),
            bundle.getBoolean("isLetrasProduct", false)
        )
    }
}
