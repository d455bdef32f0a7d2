package unnamed

import com.talmeto.subscription.domain.models.PaymentGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The subscription data that the app's screens read: here, the user's active Academy subscriptions. */
interface SubscriptionExternalDataProvider {
    /** One emission: the active subscriptions, EmptyFailure when there are none, DefaultFailure when the server can't tell. */
    fun getSubscriptions(): Flow<Result<List<AcademySubscriptions>>?>
}

/** Reads the user's Academy subscription from the Academy server (UserAcademySubscriptionData). */
class AcademySubscriptionDataProvider : SubscriptionExternalDataProvider {
    override fun getSubscriptions(): Flow<Result<List<AcademySubscriptions>>?> = flow {
        val result = UserAcademySubscriptionDataQuery().get()
        if (result !is ApiResult.Success) {
            emit(Result.Failure.DefaultFailure())
            return@flow
        }
        val info = result.data.listAcademyPlans.infoLetrasAcademy
        if (info?.canAccess != true) {
            emit(Result.Failure.EmptyFailure())
            return@flow
        }
        val gatewayId = info.paymentData?.gatewayID
        val gateway = PaymentGateway.values().firstOrNull { it.gatewayId == gatewayId } ?: PaymentGateway.UNKNOWN
        emit(Result.Success(listOf(AcademySubscriptions(gateway))))
    }
}
