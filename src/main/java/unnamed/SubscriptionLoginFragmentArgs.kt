package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The login screen's arguments: the purchase to link (token, product) and where it came from. */
class SubscriptionLoginFragmentArgs(
    val productId: String,
    val planId: String,
    val isLetrasProduct: Boolean,
    val source: String,
    val shouldOpenMainActivity: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SubscriptionLoginFragmentArgs(
            bundle.getString("purchaseToken").orEmpty(),
            bundle.getString("purchaseSku").orEmpty(),
            bundle.getBoolean("isLetrasProduct", false),
            bundle.getString("mediaOrigin").orEmpty(),
            bundle.getBoolean("isFromOnBoarding", false)
        )
    }
}
