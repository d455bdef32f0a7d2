package unnamed

import android.app.Activity
import android.content.Context

/** Whether the user has the app's subscription, as billing reports it. */
class PremiumRepository {
    fun isPremium(context: Context): Boolean = SubscriptionNavigator.getInstance(context).isPremium()

    /** True when the offer screen should close at once: a premium user is not offered the purchase again. */
    fun handleRedirect(activity: Activity): Boolean = isPremium(activity)
}
