/*
 * Runs the link as a flow that first emits Loading and then exactly one result. Success and
 * partial GraphQL answers count as linked only when createGooglePlaySubscription is non-null.
 * Empty answers and server failures become server errors, and offline becomes no-internet.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Links a Google Play Academy purchase of this device to the signed-in account on the Academy
 * server (mutation createGooglePlaySubscription). The linked purchase comes back with the account
 * as its owner.
 */
class AssociatePurchaseWithCCIDUseCase {
    fun execute(
        purchaseToken: String,
        purchaseSku: String,
        userId: String,
        clientMutationId: String
    ): Flow<RequestResult<SubscriptionPlan>> = flow {
        emit(RequestResult.Loading())
        // SOURCE and MEDIA_ORIGIN are fixed, so only the mutation id, SKU and token change between
        // calls.
        val mutation = AssociateAcademyGooglePlaySubscriptionMutation(
            clientMutationId, purchaseSku, purchaseToken, SOURCE, MEDIA_ORIGIN
        )
        emit(
            when (val result = ApiServerClient.get(mutation)) {
                is ApiResult2.Success -> linked(result.data, userId, purchaseToken, purchaseSku)
                is ApiResult2.Error.Graphql.Partial -> linked(result.data, userId, purchaseToken, purchaseSku)
                is ApiResult2.Error.Graphql.Empty -> RequestResult.Error.Server()
                is ApiResult2.Error.Network.Offline -> RequestResult.Error.NoInternet()
                is ApiResult2.Error.Network.ServerFailure -> RequestResult.Error.Server()
            }
        )
    }

    /**
     * The returned plan is built from the caller's user id, token and SKU. The server data is only
     * checked for a non-null createGooglePlaySubscription.
     */
    private fun linked(
        data: AssociateAcademyGooglePlaySubscriptionMutation.Data,
        userId: String,
        purchaseToken: String,
        purchaseSku: String
    ): RequestResult<SubscriptionPlan> =
        if (data.createGooglePlaySubscription == null) RequestResult.Error.Server()
        else RequestResult.Success(SubscriptionInfo(userId, purchaseToken, purchaseSku))

    private companion object {
        const val SOURCE = "google_play"
        const val MEDIA_ORIGIN = "android"
    }
}
