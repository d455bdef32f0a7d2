/*
 * Turns the stream of DataState values from the active-subscriptions use case into one
 * ManageSubscriptionState for the screen, and passes manage requests on as one-shot Boolean
 * events. Loading starts in init and runs again on each Reload event. Every emission replaces the
 * whole state object, so fields are never merged with an earlier state. Screen events come in
 * through handleEvent, which either reloads or emits on the manage-request flow.
 */
package com.fennenex.player.letras.managesubscription.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.DataState
import unnamed.GetActiveSubscriptionsUseCase
import unnamed.AcademySubscriptions

class ManageSubscriptionViewModel(
    private val getActiveSubscriptionUseCase: GetActiveSubscriptionsUseCase
) : BaseViewModel() {

    /**
     * The initial value is Loading with an empty list, so the screen shows loading before the use
     * case emits anything.
     */
    private val uiState = MutableStateFlow(ManageSubscriptionState())
    val state: StateFlow<ManageSubscriptionState>
        get() = uiState.asStateFlow()

    /**
     * Without replay or an extra buffer, a request emitted while nothing collects
     * manageRequestedFlow is lost. It is not delivered later to a collector that arrives
     * afterwards.
     */
    private val manageRequests = MutableSharedFlow<Boolean>()
    val manageRequestedFlow = manageRequests.asSharedFlow()

    init {
        loadSubscriptions()
    }

    fun loadSubscriptions() {
        // Collection is launched in viewModelScope, so it stops when the ViewModel is cleared.
        getActiveSubscriptionUseCase()
            .onEach {
                when (it) {
                    is DataState.ContentState.PendingState -> {
                        // A pending state is shown as Fallback, the same screen as the unmatched
                        // states in the else branch.
                        uiState.value = ManageSubscriptionState(currentScreenState = ScreenState.Fallback)
                    }

                    is DataState.ContentState.IdleState -> {
                        uiState.value = ManageSubscriptionState(currentScreenState = ScreenState.Idle)
                    }

                    is DataState.LoadingState2 -> {
                        uiState.value = ManageSubscriptionState(currentScreenState = ScreenState.Loading)
                    }

                    is DataState.SuccessState -> {
                        // Null data becomes an empty list, so Success can be shown with no
                        // subscriptions.
                        uiState.value = ManageSubscriptionState(
                            subscriptions = it.data ?: emptyList(),
                            currentScreenState = ScreenState.Success
                        )
                    }

                    else -> {
                        // Any DataState not matched above is shown as Fallback.
                        uiState.value = ManageSubscriptionState(currentScreenState = ScreenState.Fallback)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * emit is a suspending call, so it is launched in a coroutine to keep this function callable
     * from non-suspending UI code.
     */
    fun onManageSubscriptionRequested(withWarning: Boolean) {
        viewModelScope.launch {
            manageRequests.emit(withWarning)
        }
    }

    fun handleEvent(event: ManageSubscriptionEvent) {
        when (event) {
            is ManageSubscriptionEvent.ManageRequested -> onManageSubscriptionRequested(event.withWarning)
            ManageSubscriptionEvent.Reload -> loadSubscriptions()
        }
    }
}

/** What the manage-subscription screen shows: its state and the active subscriptions. */
enum class ScreenState { Loading, Idle, Success, Fallback }

data class ManageSubscriptionState(
    val subscriptions: List<AcademySubscriptions> = emptyList(),
    val currentScreenState: ScreenState = ScreenState.Loading
)

/** What the screen asks: manage a subscription (with a warning when it is paid outside Google Play), or reload. */
sealed interface ManageSubscriptionEvent {
    data class ManageRequested(val withWarning: Boolean) : ManageSubscriptionEvent
    object Reload : ManageSubscriptionEvent
}
