/*
 * Emits a loading state, then reads only the first value of the provider's subscription flow and
 * maps it to one final state. Null, default failures and exception failures become pending, an
 * empty failure becomes idle, and a success carries its list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetActiveSubscriptionsUseCase(private val subscriptionExternalDataProvider: SubscriptionExternalDataProvider) {
    operator fun invoke(): Flow<DataState<List<AcademySubscriptions>>> = flow {
        emit(DataState.LoadingState2())
        val dataReceived = subscriptionExternalDataProvider.getSubscriptions().first()
        when {
            dataReceived == null -> emit(DataState.ContentState.PendingState())
            dataReceived is Result.Failure.EmptyFailure<*> -> emit(DataState.ContentState.IdleState())
            dataReceived is Result.Failure.DefaultFailure<*> ||
            dataReceived is Result.Failure.ExceptionFailure<*> -> emit(DataState.ContentState.PendingState())
            // A success whose data is null is emitted as an empty list.
            dataReceived is Result.Success<*> -> emit(DataState.SuccessState(dataReceived.data ?: emptyList()))
        }
    }
}
