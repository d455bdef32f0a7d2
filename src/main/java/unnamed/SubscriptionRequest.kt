/*
 * Maps each result of the pending-subscription use case to a SubscriptionDisclaimerState and hands
 * it to the caller's callback. The flow is collected in the caller's scope, so cancelling that
 * scope stops the updates.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Loads the Google Play subscription of the device that no account owns yet, for the
 * subscription disclaimer. A logged-out user gets the disclaimer's idle state.
 */
class SubscriptionRequest(private val getPendingSubscriptionIfExistsUseCase: GetPendingSubscriptionIfExistsUseCase) {
    fun execute(
        coroutineScope: CoroutineScope,
        isLoggedIn: Boolean,
        currentState: SubscriptionDisclaimerState,
        onResult: (SubscriptionDisclaimerState) -> Unit
    ) {
        // When logged out, the use case is never run: the callback gets one default state, and
        // currentState is dropped.
        if (!isLoggedIn) {
            onResult(SubscriptionDisclaimerState())
            return
        }
        // Every emission is copied from the currentState given at call time, not from the previous
        // emission. Empty is shown as loading, and only Success sets the subscription.
        getPendingSubscriptionIfExistsUseCase().onEach { result ->
            onResult(
                when (result) {
                    is RequestResult.Success -> currentState.copy(subscription = result.data, state = SectionState.LOADED)
                    is RequestResult.Error.NoInternet, is RequestResult.WithData.NoInternet ->
                        currentState.copy(state = SectionState.NO_INTERNET_ERROR)
                    is RequestResult.Error.Server, is RequestResult.WithData.Server ->
                        currentState.copy(state = SectionState.SERVER_ERROR)
                    is RequestResult.Loading, is RequestResult.Empty -> currentState.copy(state = SectionState.LOADING)
                }
            )
        }.launchIn(coroutineScope)
    }
}
