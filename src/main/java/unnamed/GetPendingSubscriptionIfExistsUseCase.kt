/*
 * Wraps one subscription fetch in a flow that emits a single result: the fetched info when its
 * ownerId is null, otherwise Success(null); network and server exceptions become error results.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPendingSubscriptionIfExistsUseCase(private val repository: SuspendDataSource) {

    operator fun invoke(): Flow<RequestResult<SubscriptionInfo?>> = flow {
        try {
            repository.fetchSubscriptionInfo().also { subscriptionInfo ->
                subscriptionInfo?.ownerId?.let {
                    emit(RequestResult.Success(null))
                } ?: run {
                    emit(RequestResult.Success(subscriptionInfo))
                }
            }
        } catch (e: NetworkException) {
            emit(RequestResult.Error.NoInternet())
        } catch (e: ServerException) {
            emit(RequestResult.Error.Server())
        }
    }
}
