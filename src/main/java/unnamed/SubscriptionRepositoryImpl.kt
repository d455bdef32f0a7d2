/*
 * Wraps a subscription remote source behind the repository interface and turns each ApiResult into
 * a Result. Every public method switches to Dispatchers.IO and makes exactly one remote call.
 * Network.Empty always becomes EmptyFailure, and Network.Unknown and Server.Generic always become
 * DefaultFailure. The two association methods check GraphQL error codes through the shared private
 * extension, while the premium owner lookup reads data even from a GraphQL error response. The
 * class keeps no state beyond the injected source, so calls can be made in any order.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class SubscriptionRepositoryImpl(
    private val subscriptionApi: SubscriptionRemoteSource,
) : SubscriptionRepository {

    override suspend fun getTokensAssociations(
        purchaseToken: String,
    ): Result<List<ValidTokenData>> = withContext(Dispatchers.IO) {
        // Null entries and entries without a purchase token are dropped. For example, three
        // subscriptions where one is null and one lacks a token give a one-element list that pairs
        // the remaining token with its userId.
        when (val response = subscriptionApi.acknowledgePurchase(purchaseToken)) {
            is ApiResult.Success -> {
                Result.Success(
                    response.data
                        .validGoogleSubscriptions
                        .mapNotNull { subscription ->
                            subscription
                                ?.purchaseToken
                                ?.let { token -> ValidTokenData(token, subscription.userId) }
                        }
                )
            }
            is ApiResult.Error.Network.Empty -> {
                Result.Failure.EmptyFailure()
            }
            is ApiResult.Error.Server.GraphQl,
            is ApiResult.Error.Network.Unknown,
            is ApiResult.Error.Server.Generic -> {
                Result.Failure.DefaultFailure()
            }
        }
    }

    override suspend fun canUserAccessLetrasAcademy(): Result<Boolean> =
        withContext(Dispatchers.IO) {
            when (val response = subscriptionApi.getOffers()) {
                is ApiResult.Success -> {
                    // A successful response whose infoLetrasAcademy is null still becomes
                    // DefaultFailure, so callers cannot tell it apart from a server error.
                    response
                        .data
                        .user
                        .infoLetrasAcademy
                        ?.let { academy ->
                            Result.Success(academy.canAccess)
                        } ?: Result.Failure.DefaultFailure()
                }
                is ApiResult.Error.Network.Empty -> {
                    Result.Failure.EmptyFailure()
                }
                is ApiResult.Error.Server.GraphQl,
                is ApiResult.Error.Network.Unknown,
                is ApiResult.Error.Server.Generic -> {
                    Result.Failure.DefaultFailure()
                }
            }
        }

    override suspend fun associateAcademyPurchaseWithCCID(
        purchaseToken: String,
        userId: String,
        ccid: String,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        when (val response = subscriptionApi.fetchPurchaseDetails(purchaseToken, userId, ccid)) {
            is ApiResult.Success -> {
                // Any success counts, whatever the payload, because the response data is never
                // inspected.
                Result.Success(Unit)
            }
            is ApiResult.Error.Network.Empty -> {
                Result.Failure.EmptyFailure()
            }
            is ApiResult.Error.Network.Unknown,
            is ApiResult.Error.Server.Generic -> {
                Result.Failure.DefaultFailure()
            }
            is ApiResult.Error.Server.GraphQl -> {
                // An already-subscribed error gives a DefaultFailure with no exception, while any
                // other GraphQL error attaches UnknownSubscriptionException, so callers can tell
                // the two cases apart by the exception.
                when (response.errors.hasAlreadySubscriptionError()) {
                    true -> Result.Failure.DefaultFailure()
                    else -> Result.Failure.DefaultFailure(exception = UnknownSubscriptionException())
                }
            }
        }
    }

    override suspend fun getOwnerIdIfPremiumPurchaseIsAssociated(
        purchaseToken: String,
    ): Result<String?> = withContext(Dispatchers.IO) {
        when (val response = subscriptionApi.consumePurchase(purchaseToken)) {
            is ApiResult.Success -> {
                // Only the first valid premium subscription counts; an empty list gives
                // Success(null), meaning no owner is associated.
                val validSubscription =
                    response.data.validGooglePremiumSubscriptions.firstOrNull()

                Result.Success(validSubscription?.userId)
            }
            is ApiResult.Error.Network.Empty -> {
                Result.Failure.EmptyFailure()
            }
            is ApiResult.Error.Network.Unknown,
            is ApiResult.Error.Server.Generic -> {
                Result.Failure.DefaultFailure()
            }
            is ApiResult.Error.Server.GraphQl -> {
                // A GraphQL error is handled like a success here: its data is read the same way,
                // so the caller gets Success rather than a failure.
                val validSubscription =
                    response.data.validGooglePremiumSubscriptions.firstOrNull()

                Result.Success(validSubscription?.userId)
            }
        }
    }

    override suspend fun associatePremiumPurchaseWithCCID(
        purchaseToken: String,
        userId: String,
        ccid: String,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        when (val response = subscriptionApi.fetchSubscription(purchaseToken, userId, ccid)) {
            is ApiResult.Success -> {
                Result.Success(Unit)
            }
            is ApiResult.Error.Network.Empty -> {
                Result.Failure.EmptyFailure()
            }
            is ApiResult.Error.Network.Unknown,
            is ApiResult.Error.Server.Generic -> {
                Result.Failure.DefaultFailure()
            }
            is ApiResult.Error.Server.GraphQl -> {
                // Uses the same split as the academy association, but GraphQL errors without the
                // already-subscribed code carry PurchaseAssociationException.
                when (response.errors.hasAlreadySubscriptionError()) {
                    true -> Result.Failure.DefaultFailure()
                    else -> Result.Failure.DefaultFailure(exception = PurchaseAssociationException())
                }
            }
        }
    }

    override suspend fun canUserAccessLetrasPremium(): Result<Boolean> =
        withContext(Dispatchers.IO) {
            when (val response = subscriptionApi.getPlans()) {
                is ApiResult.Success -> {
                    // A missing infoLetrasPremium becomes DefaultFailure, the same as in the
                    // academy access check.
                    response.data.user.infoLetrasPremium?.let {
                        Result.Success(it.canAccess)
                    } ?: Result.Failure.DefaultFailure()
                }
                is ApiResult.Error.Network.Empty -> {
                    Result.Failure.EmptyFailure()
                }
                is ApiResult.Error.Server.GraphQl,
                is ApiResult.Error.Network.Unknown,
                is ApiResult.Error.Server.Generic -> {
                    Result.Failure.DefaultFailure()
                }
            }
        }

    override suspend fun getAcademySubscriptionInformations(): Result<AcademySubscriptionInformation> =
        withContext(Dispatchers.IO) {
            when (val result = subscriptionApi.getStatus()) {
                is ApiResult.Success -> {
                    // Converting the raw status data is left to AcademySubscriptionMapper, and
                    // every error variant other than Network.Empty collapses into DefaultFailure.
                    val data = AcademySubscriptionMapper.map(result.data)

                    Result.Success(data)
                }
                is ApiResult.Error.Network.Empty -> {
                    Result.Failure.EmptyFailure()
                }
                is ApiResult.Error.Server.GraphQl,
                is ApiResult.Error.Network.Unknown,
                is ApiResult.Error.Server.Generic -> {
                    Result.Failure.DefaultFailure()
                }
            }
        }

    /**
     * Returns true when any error's extensions entry is a LinkedHashMap whose code value is the
     * already-subscribed string. An extensions map of another Map type, a code that is not a
     * String, or an empty error list all give false.
     */
    private fun List<GraphQlError>.hasAlreadySubscriptionError(): Boolean {
        return any { error ->
            val errorCode =
                (error.map["extensions"] as? LinkedHashMap<*, *>)?.get("code") as? String

            // check if error code is "already_have_subscription"
            errorCode == "already_have_subscription"
        }
    }
}
