/*
 * Collects the upgrade-check flow in the caller's scope and reports each result as a copy of the
 * given UpdateAppState. Loading and Empty give TRYING_DEFINE, and a success gives REQUIRE or
 * NOT_REQUIRE from its Boolean. Each error kind, with or without cached data, also reports a
 * SourceState through onEventError.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.UpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Asks whether this app version must be updated before the Academy home shows. A failed check
 * gives CANNOT_DEFINE, so the home still shows.
 */
class LoadAppUpgradeVerificationRequest(private val getAppUpgradeVerificationUseCase: GetAppUpgradeVerificationUseCase) {
    fun execute(
        coroutineScope: CoroutineScope,
        currentState: UpdateAppState,
        onResult: (UpdateAppState) -> Unit,
        onEventError: (SourceState) -> Unit
    ) {
        // Every emission copies the original currentState rather than the last reported one, and
        // collection lasts as long as coroutineScope.
        getAppUpgradeVerificationUseCase().onEach { result ->
            when (result) {
                is RequestResult.Loading, is RequestResult.Empty -> onResult(currentState.copy(state = UpdateState.TRYING_DEFINE))
                is RequestResult.Success -> onResult(
                    currentState.copy(state = if (result.data) UpdateState.REQUIRE else UpdateState.NOT_REQUIRE)
                )
                is RequestResult.Error.NoInternet, is RequestResult.WithData.NoInternet -> {
                    // No internet reports Dismissed while server errors report Cancelled, so the
                    // caller can tell the two failures apart.
                    onResult(currentState.copy(state = UpdateState.CANNOT_DEFINE))
                    onEventError(SourceState.Dismissed)
                }
                is RequestResult.Error.Server, is RequestResult.WithData.Server -> {
                    onResult(currentState.copy(state = UpdateState.CANNOT_DEFINE))
                    onEventError(SourceState.Cancelled)
                }
            }
        }.launchIn(coroutineScope)
    }
}
