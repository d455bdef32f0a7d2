/*
 * Holds the premium subscription SKUs, the free trial length and the plan-to-product map read from
 * remote config JSON. defaultConfig is used whenever that JSON cannot be read.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.talmeto.subscription.domain.models.PlanType

/**
 * The premium subscription settings of remote config's "premium_subscriptions_config", in the
 * shape of AcademySubscriptionConfig.
 */
data class RemoteConfigSnapshot(
    @SerializedName("current_monthly_sku") val monthlySku: String,
    @SerializedName("current_yearly_sku") val yearlySku: String,
    @SerializedName("current_one_time_fee_sku") val oneTimeFeeSku: String,
    @SerializedName("all_valid_skus") val skus: List<String>,
    @SerializedName("free_time_unit") val freeTimeUnit: String,
    @SerializedName("free_time_amount") val freeTimeAmount: Int,
    @SerializedName("subscription_reference_product_id") val referenceProductId: Map<PlanType, String>?,
) {
    companion object {
        /**
         * A trial of 7 days. MONTHLY and YEARLY map to the monthly and yearly SKUs, while the
         * one-time-fee SKU has no plan entry.
         */
        val defaultConfig =
            RemoteConfigSnapshot(
                monthlySku = "letras_premium_mensal",
                yearlySku = "letras_premium_anual",
                oneTimeFeeSku = "letras_premium",
                skus = listOf("letras_premium_mensal", "letras_premium_anual", "letras_premium"),
                freeTimeUnit = "day",
                freeTimeAmount = 7,
                referenceProductId =
                    mapOf(
                        PlanType.MONTHLY to "letras_premium_mensal",
                        PlanType.YEARLY to "letras_premium_anual",
                    ),
            )

        /**
         * An unreadable value gives defaultConfig.
         */
        fun parse(json: String): RemoteConfigSnapshot =
            try {
                // Gson returns null for an empty string. The !! turns that into an exception, so
                // the catch below supplies the default.
                GsonBuilder().create().fromJson(json, RemoteConfigSnapshot::class.java)!!
            } catch (e: Exception) {
                // Any failure ends here, whether malformed JSON or a null result.
                defaultConfig
            }
    }
}
