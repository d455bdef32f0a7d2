package unnamed

import androidx.navigation.NavDirections
import com.talmeto.teachers.subscription.fragments.SubscriptionFragmentDirections

/** The way to the login that links a purchase, from a screen that is itself the login. */
object PurchaseFactory {
    fun createLoginPurchase(purchaseToken: String, purchaseSku: String): NavDirections =
        SubscriptionFragmentDirections.toSubscriptionLogin(purchaseToken, purchaseSku)

    fun create(purchaseToken: String, purchaseSku: String): NavDirections =
        createLoginPurchase(purchaseToken, purchaseSku)
}
