package unnamed

import com.talmeto.subscription.domain.models.PaymentGateway
import android.accounts.NetworkErrorException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow

/** The subscription data that the app's screens read: here, the user's active Academy subscriptions. */
interface SubscriptionExternalDataProvider {
    /** One emission: the active subscriptions, EmptyFailure when there are none, DefaultFailure when the server can't tell. */
    fun getSubscriptions(): Flow<Result<List<AcademySubscriptions>>?>

    /** One emission: Success once the Academy server has linked the Play purchase to the signed-in account. */
    fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String): Flow<Result<Unit>>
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

    override fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String): Flow<Result<Unit>> =
        AssociatePurchaseWithCCIDUseCase().execute(purchaseToken, sku, "", mediaOrigin)
            .filter { it !is RequestResult.Loading }
            .map {
                when (it) {
                    is RequestResult.Success -> Result.Success(Unit)
                    is RequestResult.Error.NoInternet -> Result.Failure.DefaultFailure(NetworkErrorException())
                    else -> Result.Failure.DefaultFailure()
                }
            }
}

/** Links a Google Play purchase of Letras Premium to the signed-in account (createGooglePlayPremiumSubscription). */
class LetrasPremiumDataProvider : SubscriptionExternalDataProvider by AcademySubscriptionDataProvider() {
    override fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String): Flow<Result<Unit>> = flow {
        val mutation = AssociateLetrasGooglePlaySubscriptionMutation(mediaOrigin, sku, purchaseToken, "google_play", "android")
        emit(
            when (val result = ApiServerClient.get(mutation)) {
                is ApiResult2.Success ->
                    if (result.data.createGooglePlayPremiumSubscription != null) Result.Success(Unit) else Result.Failure.DefaultFailure()
                is ApiResult2.Error.Network.Offline -> Result.Failure.DefaultFailure(NetworkErrorException())
                else -> Result.Failure.DefaultFailure()
            }
        )
    }
}
