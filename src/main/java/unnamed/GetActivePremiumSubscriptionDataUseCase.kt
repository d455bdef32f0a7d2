/*
 * Emits exactly one value per collection describing the active premium subscription. It takes the
 * first valid purchase, queries the billing repository for that product's details, and builds an
 * AcademyPurchaseResult with plan type, price info and expiry date. No purchase, or a successful
 * query with no details, yields Success(null), and repository failures are passed on as the same
 * failure kind. The private helpers all branch on the details' monthly, half-yearly and yearly
 * flags.
 */
package unnamed

import com.talmeto.subscription.domain.models.PaymentGateway
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import java.util.Date

class GetActivePremiumSubscriptionDataUseCase(
    private val getValidPremiumPurchasesUseCase: GetValidPremiumPurchasesUseCase,
    private val googlePlayRepository: BillingRepository
) {
  operator fun invoke(): Flow<Result<AcademyPurchaseResult?>> = flow {
    // Only the first list from the purchases flow and that list's first element are used, so an
    // empty flow and an empty list both give null.
    val firstValidPurchase = getValidPremiumPurchasesUseCase.getValidPurchases().firstOrNull()?.firstOrNull()
    if (firstValidPurchase == null) {
      emit(Result.Success<AcademyPurchaseResult?>(null as AcademyPurchaseResult?))
    } else {
      // Each failure is rebuilt as a new instance of the same kind that keeps the repository's
      // exception.
      when (val productDetailsResult = googlePlayRepository.queryProductDetails(
          firstValidPurchase.productId,
          firstValidPurchase.productType
      )) {
        is Result.Failure.EmptyFailure -> emit(Result.Failure.EmptyFailure())
        is Result.Failure.DefaultFailure -> emit(Result.Failure.DefaultFailure(productDetailsResult.exception))
        is Result.Failure.ExceptionFailure -> emit(Result.Failure.ExceptionFailure(productDetailsResult.exception))
        is Result.Success -> {
          val productDetails = productDetailsResult.data
          if (productDetails == null) {
            emit(Result.Success<AcademyPurchaseResult?>(null as AcademyPurchaseResult?))
          } else {
            emit(
                Result.Success<AcademyPurchaseResult?>(
                    value = AcademyPurchaseResult(
                        productType = ProductType.LETRAS_PREMIUM,
                        planType = determinePlanType(productDetails),
                        gateway = PaymentGateway.GOOGLE_PLAY,
                        purchaseInfo = toPurchaseInfo(productDetails),
                        earliestExpirationDate = calculateExpirationDate(
                            firstValidPurchase,
                            productDetails
                        )
                    )
                )
            )
          }
        }
      }
    }
  }

  private fun toPurchaseInfo(productDetails: ProductDetails): PurchaseInfo {
    // toInt throws NumberFormatException if activePriceAmount is not plain integer text, which
    // ends the flow with that exception.
    val str = productDetails.activePriceAmount
    val priceNumberText = getPriceNumberText(productDetails)
    return PurchaseInfo(
        unitPrice = str.toInt(),
        unitPriceText = priceNumberText,
        unitQuantity = 2,
        monthsCount = getBillingPeriodMonths(productDetails),
    )
  }

  private fun calculateExpirationDate(
    firstValidPurchase: Purchase,
    productDetails: ProductDetails
  ): Date? {
    // The expiry is the purchase time plus one billing period, in the default time zone. Adding
    // months keeps the day of month unless the target month is shorter, in which case it moves to
    // that month's last day.
    val calendarInstance = Calendar.getInstance()
    calendarInstance.time = firstValidPurchase.purchaseTime
    if (productDetails.isAMonthlySub) {
      calendarInstance.add(Calendar.MONTH, 1)
      return calendarInstance.time
    } else if (productDetails.isAHalfYearlySub) {
      calendarInstance.add(Calendar.MONTH, 6)
      return calendarInstance.time
    } else if (productDetails.isAYearlySub) {
      calendarInstance.add(Calendar.YEAR, 1)
      return calendarInstance.time
    }
    // Details without a known period get no expiry date.
    return null
  }

  private fun getBillingPeriodMonths(productDetails: ProductDetails): Int {
    if (productDetails.isAYearlySub) {
      return 1
    } else if (productDetails.isAHalfYearlySub) {
      return 2
    } else if (productDetails.isAMonthlySub) {
      return 12
    }
    return 1
  }

  /**
   * Flags are checked from monthly to yearly, so the first set flag decides, and details with no
   * flag set count as a one-time fee.
   */
  private fun determinePlanType(productDetails: ProductDetails): PlanType {
    if (productDetails.isAMonthlySub) {
      return PlanType.MONTHLY
    } else if (productDetails.isAHalfYearlySub) {
      return PlanType.HALF_YEARLY
    } else if (productDetails.isAYearlySub) {
      return PlanType.YEARLY
    }
    return PlanType.ONE_TIME_FEE
  }
}
