/*
 * Runs the purchase-association use case and turns each emitted RequestResult into a copy of the
 * caller's SubscriptionDisclaimerState, which is passed to onResult. Collection is launched in the
 * supplied scope, so execute returns at once and the callbacks fire later, as the flow emits.
 * No-internet and server results also report a SourceState through onEventError, after the state
 * update.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.SectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AssociatePurchaseWithCCIDRequest(
    private val associatePurchaseWithCCIDUseCase: AssociatePurchaseWithCCIDUseCase
) {

    fun execute(
        purchaseToken: String,
        purchaseSku: String,
        userId: String,
        mediaOrigin: String,
        coroutineScope: CoroutineScope,
        currentState: SubscriptionDisclaimerState,
        onResult: (SubscriptionDisclaimerState) -> Unit,
        onEventError: (SourceState) -> Unit,
    ) {
        // The returned flow does nothing until launchIn subscribes it, so calling this without a
        // live scope produces no callbacks.
        associatePurchaseWithCCIDUseCase.execute(
            purchaseToken,
            purchaseSku,
            userId,
            mediaOrigin
        ).onEach { response ->
            when (response) {
                is RequestResult.Success -> {
                    // Every emission copies the same currentState captured at call time, so a
                    // later emission replaces an earlier one instead of building on it.
                    onResult(
                        currentState.copy(
                            state = SectionState.LOADED,
                            subscription = response.data
                        )
                    )
                }

                is RequestResult.Error.NoInternet, is RequestResult.WithData.NoInternet -> {
                    onResult(
                        currentState.copy(
                            state = SectionState.NO_INTERNET_ERROR
                        )
                    )
                    // The state update runs before the error event, so a listener reacting to
                    // Dismissed already sees NO_INTERNET_ERROR.
                    onEventError(SourceState.Dismissed)
                }

                is RequestResult.Error.Server, is RequestResult.WithData.Server -> {
                    onResult(
                        currentState.copy(state = SectionState.SERVER_ERROR)
                    )
                    onEventError(SourceState.Cancelled)
                }

                is RequestResult.Loading -> {
                    onResult(
                        currentState.copy(state = SectionState.LOADING)
                    )
                }

                is RequestResult.Empty -> throw IllegalArgumentException("Não deveria ser passado dados nessa requisição")
            }
        }.launchIn(coroutineScope)
    }
}
