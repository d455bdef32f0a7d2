package unnamed

import android.content.Context

/** Whether the user has the app's subscription, as billing reports it. */
class PremiumRepository {
    fun isPremium(context: Context): Boolean = SubscriptionNavigator.getInstance(context).isPremium()
}
