/*
 * Builds the price and trial information for one academy plan and emits it as a single result in a
 * flow. Product ids for the regular and Black Friday offers come from remote config, and a missing
 * id ends the flow with a failure. Both products are then queried from billing. The main product's
 * outcome decides the result, and the Black Friday product only adds an optional Google Play
 * price.
 */
package unnamed

import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAcademyProductInformationUseCase(
    private val googlePlayRepository: BillingRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) {
    operator fun invoke(planType: PlanType): Flow<Result<PremiumProductInfo>> = flow {
        val productId = remoteConfigRepository.getProductId(planType)
        if (productId == null) {
            emit(Result.Failure.ExceptionFailure())
            return@flow
        }

        val blackFridayProductId = remoteConfigRepository.getBlackFridayProductId(planType)
        if (blackFridayProductId == null) {
            emit(Result.Failure.ExceptionFailure())
            return@flow
        }

        val freeTimeUnit = remoteConfigRepository.getFreeTimeUnit()
        // The trial length is only read when a time unit is configured, otherwise it is 0 days.
        val freeTrialDays = if (freeTimeUnit == null) 0 else remoteConfigRepository.getFreeTrialDays()

        val billingProductType = planType.billingProductType
        val productDetailsResult = googlePlayRepository.queryProductDetails(
            productId, billingProductType
        )

        // This is queried even if the main query fails, and only its data is read below.
        val blackFridayProductDetails = googlePlayRepository.queryProductDetails(
            blackFridayProductId, billingProductType
        )

        // Each failure kind is passed on as the same kind, carrying the exception where it has
        // one.
        when (productDetailsResult) {
            is Result.Failure.EmptyFailure -> emit(Result.Failure.EmptyFailure())
            is Result.Failure.DefaultFailure -> emit(Result.Failure.DefaultFailure(productDetailsResult.exception))
            is Result.Failure.ExceptionFailure -> emit(Result.Failure.ExceptionFailure(productDetailsResult.exception))
            is Result.Success -> {
                val productDetails = productDetailsResult.data
                // A success without details is still reported as a failure, with no exception
                // attached.
                if (productDetails == null) {
                    emit(Result.Failure.ExceptionFailure())
                } else {
                    val basePriceOnInApp = formatPrice(productDetails, productDetails.activePriceAmount)

                    // Both Black Friday prices come from the main product's details and stay null
                    // when no amount is available.
                    val blackFridayPrice = productDetails
                        .blackFridayActivePriceAsFloat()
                        ?.let { formatPrice(productDetails, it) }

                    val originalBlackFridayPrice = productDetails
                        .blackFridayDefaultPriceAsFloat()
                        ?.let { formatPrice(productDetails, it) }


                    val basePriceOnGooglePlay = blackFridayProductDetails.data?.let {
                        // A Google Play price is shown only when the main product is cheaper. For
                        // example, 9.99 against 19.99 yields the formatted 19.99, while an equal
                        // or higher main price leaves it null.
                        if (productDetails.activePriceAmount < it.activePriceAmount) {
                            formatPrice(it, it.activePriceAmount)
                        } else {
                            null
                        }
                    }

                    emit(
                        Result.Success(
                            PremiumProductInfo(
                                ProductType.LETRAS_ACADEMY,
                                planType,
                                basePriceOnInApp = basePriceOnInApp,
                                originalBlackFridayPrice = originalBlackFridayPrice,
                                blackFridayPrice = blackFridayPrice,
                                billingProductId = productDetails.productId,
                                freeTrialDuration = freeTrialDays,
                                freeTrialTimeUnit = freeTimeUnit,
                                basePriceOnGooglePlay = basePriceOnGooglePlay
                            )
                        )
                    )
                }
            }
        }
    }
}
