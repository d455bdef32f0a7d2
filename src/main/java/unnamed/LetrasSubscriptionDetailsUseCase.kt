package unnamed

import com.talmeto.subscription.domain.models.FreeTimeUnit.Companion.parse
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The offer screen's products: the yearly premium plan of the premium config (with its free trial)
 * and the yearly plan of the Academy config, as the store describes them. Emits Loading, then the details, or a
 * failure when the store lists either product not. The reference and Black Friday prices are worked out as the
 * first commit's PremiumProductInformationUseCase and SkuPriceKt (out of the build) do, on PriceExtensionsKt.
 */
class LetrasSubscriptionDetailsUseCase(
    private val billingRepository: BillingRepository,
    private val subscriptionConfigProvider: SubscriptionConfigProvider,
) {
    operator fun invoke(): Flow<PurchaseRequestResult<SubscriptionDetails>> = flow {
        emit(PurchaseRequestResult.Loading())
        val premiumConfig = subscriptionConfigProvider.getPremiumSubscriptionConfig(ignoreCache = false)
        val academyConfig = subscriptionConfigProvider.getAcademySubscriptionConfig(ignoreCache = false)
        val freeTimeUnit = premiumConfig.freeTimeUnit.parse()
        val premium = productInfo(premiumConfig.yearlySku, ProductType.LETRAS_PREMIUM,
            if (freeTimeUnit == null) 0 else premiumConfig.freeTimeAmount, freeTimeUnit,
            premiumConfig.referenceProductId?.get(PlanType.YEARLY))
        val academy = productInfo(academyConfig.yearlySku, ProductType.LETRAS_ACADEMY, 0, null,
            academyConfig.referenceProductId?.get(PlanType.YEARLY))
        if (premium == null || academy == null) {
            emit(PurchaseRequestResult.Error.Failure())
        } else {
            emit(PurchaseRequestResult.Success(SubscriptionDetails(premium, academy)))
        }
    }

    private suspend fun productInfo(
        sku: String,
        productType: ProductType,
        freeTimeAmount: Int,
        freeTimeUnit: com.talmeto.subscription.domain.models.FreeTimeUnit?,
        referenceSku: String?,
    ): PremiumProductInfo? {
        val details = billingRepository.queryProductDetails(sku, PlanType.YEARLY.billingProductType).data
            ?: return null
        val reference = referenceSku?.let { billingRepository.queryProductDetails(it, PlanType.YEARLY.billingProductType).data }
        // The "blackfriday" offer's first phase is its promo price, its second the price it replaces.
        val blackFridayPhases = details.subscriptionOfferDetails?.firstOrNull { it.offerId == "blackfriday" }
            ?.pricingPhases?.pricingPhaseList
        return PremiumProductInfo(
            productType = productType,
            planType = PlanType.YEARLY,
            // The recurring phase of the subscription's first offer (the last phase, after any trial).
            priceFormatted = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.lastOrNull()?.formattedPrice ?: details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
            blackFridayPriceFormatted = blackFridayPhases?.let { details.formatPrice(it[0].priceAmountMicros / 1_000_000f) },
            blackFridayDefaultPriceFormatted = blackFridayPhases?.let { details.formatPrice(it[1].priceAmountMicros / 1_000_000f) },
            productId = details.productId,
            freeTrialDuration = freeTimeAmount,
            freeTimeUnit = freeTimeUnit,
            // The reference product's price, shown only when it is above the price to pay.
            alternatePlanTypePriceFormatted = reference?.takeIf { details.getActivePrice() < it.getActivePrice() }
                ?.let { it.formatPrice(it.getActivePrice()) },
        )
    }
}
