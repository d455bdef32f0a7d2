package unnamed

import com.talmeto.subscription.domain.models.PaymentGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's active Academy subscription from the Academy server (UserAcademySubscriptionData):
 * Loading, then Success with its payment gateway when the user can access the Academy, Empty when
 * not, Idle when the server could not answer.
 */
class GetActiveAcademySubscriptionsUseCase {
    operator fun invoke(): Flow<Wrapper<AcademySubscriptions>> = flow {
        emit(Wrapper.Placeholder.Loading())
        val result = UserAcademySubscriptionDataQuery().get()
        if (result !is ApiResult.Success) {
            emit(Wrapper.Idle())
            return@flow
        }
        val info = result.data.listAcademyPlans.infoLetrasAcademy
        if (info?.canAccess != true) {
            emit(Wrapper.Placeholder.Empty())
            return@flow
        }
        val gatewayId = info.paymentData?.gatewayID
        val gateway = PaymentGateway.values().firstOrNull { it.gatewayId == gatewayId } ?: PaymentGateway.UNKNOWN
        emit(Wrapper.Success(AcademySubscriptions(gateway)))
    }
}
