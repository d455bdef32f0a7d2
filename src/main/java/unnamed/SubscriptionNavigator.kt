package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fennenex.player.letras.subscription.presenter.ui.PremiumAndAcademySubscriptionActivity
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource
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

    /** Tells [listener] whether ads should show, now and on each purchase change, until [owner] ends. */
    fun registerAdsVisibilityListener(owner: LifecycleOwner, listener: AdsVisibilityListener) =
        premiumManager.observe(owner, object : EventHandler {
            override fun handle(hasPremium: TriBool) = listener.onShouldShowAdsChanged(hasPremium != TriBool.Defined.DefinedTrue)
        })

    /** Tells [listener] the purchase status, now and on each change, until [owner] ends. */
    fun observe(owner: LifecycleOwner, listener: EventHandler) = premiumManager.observe(owner, listener)

    /** The subscription offer, told where the user came from. */
    fun createSubscriptionIntent(context: Context, source: InAppPurchaseSource): Intent =
        PremiumAndAcademySubscriptionActivity.createIntent(context, source, false, null)

    /**
     * A screen's ad unit: attached to the screen's lifecycle and refreshed when it resumes; it is
     * active only for a user who is shown ads (not a subscriber) and only until the screen ends.
     */
    class AdUnit(private val activity: Activity) {
        var isActive = false
            private set

        fun refresh() {
            isActive = getInstance(activity).shouldShowAds()
        }

        fun attach(activity: Activity, owner: LifecycleOwner) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) isActive = false
            })
            refresh()
        }
    }

    object AdUnitProvider {
        fun create(activity: Activity) = AdUnit(activity)
    }

    companion object {
        val adUnitProvider = AdUnitProvider

        @JvmStatic
        fun getInstance(context: Context) = SubscriptionNavigator(PremiumManager.getInstance(context))
    }
}
