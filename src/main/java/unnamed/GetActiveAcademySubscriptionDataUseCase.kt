/*
 * Turns the user's subscriptions from the repository into a flow that emits one description of the
 * active academy subscription. After a successful read, it emits null when there is no academy
 * subscription, when that subscription is inactive or has no plan, or when the plan period is not
 * 30, 180 or 365 days. Otherwise it maps the period to a plan type and the gateway id to a payment
 * gateway, and it wraps the amount and currency in a plan price. Each failure kind is emitted
 * again as a new failure of the same kind, with the original exception where the kind has one.
 */
package unnamed

import com.talmeto.subscription.domain.models.PaymentGateway
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.subscription.domain.models.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetActiveAcademySubscriptionDataUseCase(
    private val subscriptionRepository: SubscriptionRepository
) {
    operator fun invoke(): Flow<Result<AcademySubscriptions?>> = flow {
        // The flow builder is cold, so getUserSubscriptions runs again each time the flow is
        // collected.
        when (val result = subscriptionRepository.getUserSubscriptions()) {
            is Result.Success -> {
                val subscription = result.data?.academySubscription
                if (subscription == null || !subscription.isActive || subscription.plan == null) {
                    emit(Result.Success(null))
                    return@flow
                }

                // Only exact periods match; a 31-day plan emits null and ends the flow without
                // building a subscription.
                val planType = when (subscription.plan.periodInDays) {
                    30 -> PlanType.MONTHLY
                    180 -> PlanType.HALF_YEARLY
                    365 -> PlanType.YEARLY
                    else -> run {
                        emit(Result.Success(null))
                        return@flow
                    }
                }

                // An unmatched gateway id gives UNKNOWN, so the subscription is still reported.
                val paymentGateway = when (subscription.plan.gatewayId) {
                    PaymentGateway.GOOGLE_PLAY.gatewayId -> PaymentGateway.GOOGLE_PLAY
                    PaymentGateway.PAGARME_1.gatewayId -> PaymentGateway.PAGARME_1
                    PaymentGateway.PAGARME_2.gatewayId -> PaymentGateway.PAGARME_2
                    PaymentGateway.PAGARME_6.gatewayId -> PaymentGateway.PAGARME_6
                    PaymentGateway.PAGARME_7.gatewayId -> PaymentGateway.PAGARME_7
                    PaymentGateway.APPLE_STORE.gatewayId -> PaymentGateway.APPLE_STORE
                    PaymentGateway.GIVEAWAY.gatewayId -> PaymentGateway.GIVEAWAY
                    else -> PaymentGateway.UNKNOWN
                }

                val amount = subscription.plan.amount
                val currency = subscription.plan.currency

                // A missing expiration gives a null expiration date.
                val expirationDate = subscription.plan.expiration?.date

                // The currency symbol is fixed to "R$" whatever the plan's currency value is.
                emit(
                    Result.Success(
                        AcademySubscriptions(
                            productType = ProductType.LETRAS_ACADEMY,
                            billingPeriod = planType,
                            paymentGateway = paymentGateway,
                            planAmount = PlanPrice(amount, "R$", 2, currency),
                            expirationDate = expirationDate
                        )
                    )
                )
            }
            is Result.Failure.EmptyFailure -> {
                emit(Result.Failure.EmptyFailure())
            }
            is Result.Failure.ExceptionFailure -> {
                emit(Result.Failure.ExceptionFailure(result.exception))
            }
            is Result.Failure.DefaultFailure -> {
                emit(Result.Failure.DefaultFailure(result.exception))
            }
        }
    }
}
