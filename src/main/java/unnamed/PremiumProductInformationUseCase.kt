/*
 * Builds the premium product's display information for a plan as a flow that emits one result. It
 * reads product ids and free-trial settings from remote config, queries billing details for the
 * main and the alternate product, then formats the prices. A missing product id stops it early
 * with a failure. Because the flow builder is cold, every collection repeats the config reads and
 * both billing queries.
 */
package unnamed

import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PremiumProductInformationUseCase(
    private val googlePlayRepository: BillingRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) {

    /**
     * On the success path a single success is emitted, or a failure when the product details come
     * back null.
     */
    fun getPremiumProductInformation(planType: PlanType): Flow<Result<PremiumProductInfo>> = flow {
        // Without a product id there is nothing to query, so it emits a failure and ends the flow.
        val productId = remoteConfigRepository.getProductId(planType = planType)
            ?: return@flow emit(Result.Failure.ExceptionFailure())
        // The alternate id is requested with the same plan type, and its absence also stops the
        // flow, even though the alternate price is optional later.
        val alternatePlanTypeProductId =
            remoteConfigRepository.getAlternateProductId(
                alternatePlanType = planType
            )
                ?: return@flow emit(Result.Failure.ExceptionFailure())

        val freeTimeUnit = remoteConfigRepository.getFreeTimeUnit()
        // The elvis covers both cases: no time unit gives an amount of 0, and so does a unit whose
        // amount comes back null.
        val freeTimeAmount = freeTimeUnit?.let {
            remoteConfigRepository.getFreeTimeAmount()
        } ?: 0

        val billingProductType = planType.getBillingProductType()

        val productDetailsResult = googlePlayRepository.queryProductDetails(
            productId = productId,
            billingProductType = billingProductType
        )
        // Both queries run one after the other before either result is checked, so the alternate
        // query happens even when the main query fails.
        val alternatePlanTypeProductDetailsResult = googlePlayRepository.queryProductDetails(
            productId = alternatePlanTypeProductId,
            billingProductType = billingProductType
        )
        // Each failure type is re-emitted as a new instance, with the original exception where one
        // exists.
        when (productDetailsResult) {
            is Result.Failure.DefaultFailure -> emit(Result.Failure.DefaultFailure(productDetailsResult.exception))
            is Result.Failure.EmptyFailure -> emit(Result.Failure.EmptyFailure())
            is Result.Failure.ExceptionFailure -> emit(Result.Failure.ExceptionFailure(productDetailsResult.exception))
            is Result.Success -> {
                productDetailsResult.data?.let { productDetails ->
                    val priceFormatted = productDetails.formatPrice(productDetails.activePriceAmount())
                    val blackFridayPriceFormatted =
                        productDetails.blackFridayActivePriceAsFloat()?.let { blackFridayActivePriceAsFloat ->
                            productDetails.formatPrice(blackFridayActivePriceAsFloat)
                        }
                    val blackFridayDefaultPriceFormatted =
                        productDetails.blackFridayDefaultPriceAsFloat()?.let { blackFridayDefaultPriceAsFloat ->
                            productDetails.formatPrice(blackFridayDefaultPriceAsFloat)
                        }
                    // Only the alternate's data is read, so a failed alternate query just leaves
                    // the alternate price unset.
                    val alternatePlanType = alternatePlanTypeProductDetailsResult.data
                    val alternatePlanTypePriceFormatted =
                        alternatePlanType?.let {
                            // The alternate price is shown only when this plan's active price is
                            // strictly lower. For example, 9.99 against 19.99 formats 19.99, and
                            // equal prices give null.
                            if (productDetails.activePriceAmount() < alternatePlanType.activePriceAmount()) {
                                alternatePlanType.formatPrice(alternatePlanType.activePriceAmount())
                            } else null
                        }

                    emit(
                        Result.Success(
                            data = PremiumProductInfo(
                                productType = ProductType.LETRAS_PREMIUM,
                                planType = planType,
                                priceFormatted = priceFormatted,
                                blackFridayPriceFormatted = blackFridayPriceFormatted,
                                blackFridayDefaultPriceFormatted = blackFridayDefaultPriceFormatted,
                                productId = productDetails.productId,
                                freeTrialDuration = freeTimeAmount,
                                freeTimeUnit = freeTimeUnit,
                                alternatePlanTypePriceFormatted = alternatePlanTypePriceFormatted
                            )
                        )
                    )
                } ?: emit(Result.Failure.ExceptionFailure())
            }
        }
    }
}
