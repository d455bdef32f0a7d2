package unnamed

import android.content.Context

/** The premium check of the screens that offer the subscription (e.g. the banners' lists). */
class SubscriptionNavigator private constructor() {
    fun isPremium(): Boolean = PremiumManager.isPremium()

    companion object {
        private val instance = SubscriptionNavigator()

        @JvmStatic
        fun getInstance(context: Context): SubscriptionNavigator = instance
    }
}
