package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Asks the Academy server whether the signed-in user may use the Academy; no connection reports
 * Dismissed and a failing server Cancelled.
 */
class HasUserAcademySubscriptionRequest(private val hasUserAcademySubscriptionUseCase: HasUserAcademySubscriptionUseCase) {
    fun execute(
        coroutineScope: CoroutineScope,
        onSuccess: (Boolean) -> Unit,
        onEventError: (SourceState) -> Unit
    ) {
        hasUserAcademySubscriptionUseCase.getSubscription().onEach { resource ->
            when (resource) {
                is Resource.Success -> onSuccess(resource.data ?: false)
                is Resource.Error.NoInternet -> onEventError(SourceState.Dismissed)
                is Resource.Error -> onEventError(SourceState.Cancelled)
                else -> Unit
            }
        }.launchIn(coroutineScope)
    }
}
