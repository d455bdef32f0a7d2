package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier

/**
 * The screens' subscription gate: reads the purchase status that PremiumManager keeps from billing.
 * Ads show and premium routes lead to the offer unless billing reports a purchase.
 */
class SubscriptionNavigator private constructor(private val premiumManager: PremiumManager) {

    fun isPremium(): Boolean = PremiumManager.isUserPremium()

    fun shouldShowAds(): Boolean = !isPremium()

    /**
     * DefinedTrue when billing reports any of [products] in [status], Undefined while billing has
     * not answered for some of them, else DefinedFalse.
     */
    fun checkSubscription(status: SubscriptionFilter.Status, vararg products: ProductIdentifier): TriBool =
        when (status) {
            SubscriptionFilter.Status.Active -> products
                .map { premiumManager.billingStatus.getEffectiveStatus(it) }
                .merge(TriBool.Defined.DefinedTrue)
        }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = SubscriptionNavigator(PremiumManager.getInstance(context))
    }
}
