/*
 * Subscription plan lengths that Gson reads from their constant names, each with a localized label
 * and a billing product type.
 */
package com.talmeto.subscription.domain.models

import android.content.Context
import com.google.gson.annotations.SerializedName

enum class PlanType {
    /**
     * Each serialized name matches its constant, so renaming a constant leaves the JSON mapping
     * unchanged.
     */
    @SerializedName("MONTHLY") MONTHLY,
    @SerializedName("HALF_YEARLY") HALF_YEARLY,
    @SerializedName("YEARLY") YEARLY,
    @SerializedName("ONE_TIME_FEE") ONE_TIME_FEE;

    /**
     * Both whens here are expressions with no else branch, so adding a constant will not compile
     * until it is mapped in each.
     */
    fun getLocalizableName(context: Context): String {
        return when (this) {
            MONTHLY -> context.getString(R.string.monthly)
            HALF_YEARLY -> context.getString(R.string.semiannual)
            YEARLY -> context.getString(R.string.annual)
            ONE_TIME_FEE -> context.getString(R.string.one_time_fee)
        }
    }

    /**
     * The three recurring plans map to SUBS; only ONE_TIME_FEE is a one-off INAPP purchase.
     */
    val billingProductType: BillingProductType
        get() = when (this) {
            MONTHLY -> BillingProductType.SUBS
            HALF_YEARLY -> BillingProductType.SUBS
            YEARLY -> BillingProductType.SUBS
            ONE_TIME_FEE -> BillingProductType.INAPP
        }
}
