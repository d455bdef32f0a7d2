/*
 * Builds SubscriptionDetails from the yearly premium and academy product information, fetched in
 * that order. After Loading, the flow emits Failure.Empty when a provider reports EmptyFailure,
 * Failure.Default for other failures, null results or null data, or Success holding both products.
 * Any failure on the premium step ends the flow before academy is requested.
 */
package unnamed

import com.talmeto.subscription.domain.models.PlanType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetLetrasSubscriptionDetailsUseCase(
    private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider
) {
    operator fun invoke(): Flow<SubscriptionResult<SubscriptionDetails>> =
        flow {
            emit(SubscriptionResult.Loading())

            // Only the provider flow's first emission is used; first() throws if that flow
            // completes without emitting.
            val premium =
                when (val premiumProductResult = subscriptionExternalDataProvider.getPremiumProductInformation(PlanType.YEARLY).first()) {
                    is Result.Failure.EmptyFailure -> {
                        emit(SubscriptionResult.Failure.Empty())
                        return@flow
                    }

                    is Result.Failure.DefaultFailure,
                    is Result.Failure.ExceptionFailure,
                    null -> {
                        emit(SubscriptionResult.Failure.Default())
                        return@flow
                    }

                    is Result.Success -> premiumProductResult.data
                } ?: run {
                    emit(SubscriptionResult.Failure.Default())
                    return@flow
                }

            // Same mapping as premium; reached only after premium resolved to non-null data.
            val academy =
                when (val academyProductResult = subscriptionExternalDataProvider.getAcademyProductInformation(PlanType.YEARLY).first()) {
                    is Result.Failure.EmptyFailure -> {
                        emit(SubscriptionResult.Failure.Empty())
                        return@flow
                    }

                    is Result.Failure.DefaultFailure,
                    is Result.Failure.ExceptionFailure,
                    null -> {
                        emit(SubscriptionResult.Failure.Default())
                        return@flow
                    }

                    is Result.Success -> academyProductResult.data
                } ?: run {
                    emit(SubscriptionResult.Failure.Default())
                    return@flow
                }

            // Names differ here: premium becomes lettersSubscription and academy becomes
            // teacherSubscription.
            emit(
                SubscriptionResult.Success(
                    SubscriptionDetails(
                        lettersSubscription = premium,
                        teacherSubscription = academy
                    )
                )
            )
        }
}
