package unnamed

import android.content.Context

/** The ads' purchase check: every user is free unless billing reports a Premium purchase. */
class BillingHelper private constructor(private val premiumManager: PremiumManager) {
    val isFree: Boolean
        get() = isFreeUser()

    fun isFreeUser(): Boolean = !PremiumManager.isUserPremium()

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = BillingHelper(PremiumManager.getInstance(context))

        @JvmStatic
        fun instance(context: Context) = getInstance(context)
    }
}
