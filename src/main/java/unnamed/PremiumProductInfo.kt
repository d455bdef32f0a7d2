package unnamed

import com.talmeto.subscription.domain.models.FreeTimeUnit
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType

/**
 * One store product as the offer screen shows it: its plan, its prices as the store formats them
 * and its free trial. The offer screen reads the prices under their screen names (price to pay,
 * reference, promo and erased price).
 */
data class PremiumProductInfo(
    val productType: ProductType,
    val planType: PlanType,
    val priceFormatted: String,
    val blackFridayPriceFormatted: String?,
    val blackFridayDefaultPriceFormatted: String?,
    val productId: String,
    val freeTrialDuration: Int,
    val freeTimeUnit: FreeTimeUnit?,
    val alternatePlanTypePriceFormatted: String?,
) {
    val sku: String get() = productId
    val priceToPay: String get() = priceFormatted
    val referencePrice: String? get() = alternatePlanTypePriceFormatted
    val promoPrice: String? get() = blackFridayPriceFormatted
    val erasedPrice: String? get() = blackFridayDefaultPriceFormatted
    val freeTimeAmount: Int get() = freeTrialDuration
}
