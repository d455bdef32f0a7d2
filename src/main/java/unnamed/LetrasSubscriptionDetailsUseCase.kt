package unnamed

import com.talmeto.subscription.domain.models.FreeTimeUnit.Companion.parse
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The offer screen's products: the yearly premium plan of the premium config (with its free trial)
 * and the yearly plan of the Academy config, as the store describes them. Emits Loading, then the details, or a
 * failure when the store lists either product not.
 */
class LetrasSubscriptionDetailsUseCase(
    private val billingRepository: BillingRepository,
    private val subscriptionConfigProvider: SubscriptionConfigProvider,
) {
    operator fun invoke(): Flow<PurchaseRequestResult<SubscriptionDetails>> = flow {
        emit(PurchaseRequestResult.Loading())
        val premiumConfig = subscriptionConfigProvider.getPremiumSubscriptionConfig(ignoreCache = false)
        val academySku = subscriptionConfigProvider.getAcademySubscriptionConfig(ignoreCache = false).yearlySku
        val freeTimeUnit = premiumConfig.freeTimeUnit.parse()
        val premium = productInfo(premiumConfig.yearlySku, ProductType.LETRAS_PREMIUM,
            if (freeTimeUnit == null) 0 else premiumConfig.freeTimeAmount, freeTimeUnit)
        val academy = productInfo(academySku, ProductType.LETRAS_ACADEMY, 0, null)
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
    ): PremiumProductInfo? {
        val details = billingRepository.queryProductDetails(sku, PlanType.YEARLY.billingProductType).data
            ?: return null
        return PremiumProductInfo(
            productType = productType,
            planType = PlanType.YEARLY,
            // The recurring phase of the subscription's first offer (the last phase, after any trial).
            priceFormatted = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                ?.lastOrNull()?.formattedPrice ?: details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
            blackFridayPriceFormatted = null,
            blackFridayDefaultPriceFormatted = null,
            productId = details.productId,
            freeTrialDuration = freeTimeAmount,
            freeTimeUnit = freeTimeUnit,
            alternatePlanTypePriceFormatted = null,
        )
    }
}
