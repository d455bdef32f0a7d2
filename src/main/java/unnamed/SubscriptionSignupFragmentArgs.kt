/*
 * Navigation arguments of the sign-up screen, built by fromBundle from a Bundle; a missing string
 * becomes empty and a missing flag becomes false, so no field is ever null.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-up screen's arguments: the purchase to link once the account exists. */
class SubscriptionSignupFragmentArgs(
    val purchaseToken: String,
    val productId: String,
    val orderId: String,
    val isMainProduct: Boolean,
    val shouldOpenMainActivity: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SubscriptionSignupFragmentArgs(
            bundle.getString("purchaseToken").orEmpty(),
            bundle.getString("purchaseSku").orEmpty(),
            bundle.getString("mediaOrigin").orEmpty(),
            bundle.getBoolean("isLetrasProduct", false),
            bundle.getBoolean("isFromOnBoarding", false)
        )
    }
}
