/*
 * Holds the subscription screen's state and a stream of manage requests. On construction it starts
 * collecting the active-subscriptions use case in viewModelScope, and replaces the whole state
 * with one built from each wrapper it receives. UI events reach onEvent, which turns RequestManage
 * into an emission on manageRequests for the screen to act on. Analytics calls pass straight
 * through.
 */
package com.talmeto.teachers.subscription.managesubscription.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AnalyticsPage
import unnamed.BaseViewModel
import unnamed.GetActiveAcademySubscriptionsUseCase
import unnamed.ManageSubscriptionEvent
import unnamed.ManageSubscriptionState
import unnamed.SubscriptionStatus
import unnamed.Wrapper

class ManageSubscriptionViewModel(
    private val getActiveAcademySubscriptionsUseCase: GetActiveAcademySubscriptionsUseCase,
    private val analytics: Analytics,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(ManageSubscriptionState())
    val state = mutableState.asStateFlow()

    /**
     * There is no replay and no buffer, so emit suspends until current collectors take the value,
     * and a request emitted while nobody collects is dropped.
     */
    private val mutableManageRequests = MutableSharedFlow<Unit>()
    val manageRequests = mutableManageRequests.asSharedFlow()

    init {
        loadSubscription()
    }

    fun loadSubscription() {
        // Each branch builds a new ManageSubscriptionState, so nothing carries over from the
        // previous state; for example, a Loading wrapper after a Success leaves the state without
        // the earlier data.
        getActiveAcademySubscriptionsUseCase.invoke()
            .onEach { wrapper ->
                mutableState.value =
                    when (wrapper) {
                        is Wrapper.Success ->
                            ManageSubscriptionState(
                                wrapper.data,
                                SubscriptionStatus.HasActiveSubscription,
                            )
                        is Wrapper.Placeholder.Empty ->
                            ManageSubscriptionState(
                                subscriptionStatus = SubscriptionStatus.NoActiveSubscriptions,
                            )
                        is Wrapper.Idle ->
                            ManageSubscriptionState(
                                subscriptionStatus = SubscriptionStatus.Idle,
                            )
                        is Wrapper.Placeholder.Loading ->
                            ManageSubscriptionState(
                                subscriptionStatus = SubscriptionStatus.Loading,
                            )
                        else ->
                            ManageSubscriptionState(
                                subscriptionStatus = SubscriptionStatus.NoActiveSubscriptions,
                            )
                    }
            }.launchIn(viewModelScope)
    }

    fun onEvent(event: ManageSubscriptionEvent) {
        when (event) {
            ManageSubscriptionEvent.RequestManage -> {
                requestManageSubscription()
            }
        }
    }

    fun requestManageSubscription() {
        // Emitting happens inside a coroutine because emit is suspending, so callers of onEvent
        // need not be in one.
        viewModelScope.launch {
            mutableManageRequests.emit(Unit)
        }
    }

    fun logPageEvent(pageEvent: AnalyticsPage) {
        analytics.onEvent(pageEvent)
    }
}
