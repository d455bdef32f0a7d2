/*
 * Backs a plan purchase screen through LiveData. loadPlansData reads premium status and whether
 * any subscription exists on the IO dispatcher. associatePurchase sends a purchase to the
 * repository and reports the outcome as one-shot Events. loadPendingPurchaseIfExist publishes the
 * first pending purchase as LoginArgs. Both launching methods share currentJob and cancel whatever
 * it holds, so starting one stops the other if it is still running.
 */
package com.talmeto.teachers.subscription.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionPurchaseRepository
import unnamed.AcademySubscriptionRepository
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.Event
import unnamed.NetworkException
import kotlinx.coroutines.Dispatchers

class BlackFridayPlanViewModel(
    private val academySubscriptionPurchaseRepository: AcademySubscriptionPurchaseRepository,
    private val basicUserInfoRepository: IBasicUserInfoRepository,
    private val academySubscriptionRepository: AcademySubscriptionRepository,
    private val analytics: Analytics,
) : BaseViewModel() {
    private var currentJob: Job? = null

    private val _isSubscribed = MutableLiveData<Boolean>()
    private val _purchaseSuccess = MutableLiveData<Event<Unit>>()
    private val _purchaseError = MutableLiveData<Event<Unit>>()
    private val _isLoadingPlans = MutableLiveData<Boolean>()
    private val _pendingPurchase = MutableLiveData<Event<LoginArgs>>()
    private val _isLoading = MutableLiveData<Boolean>()

    val pendingPurchase: LiveData<Event<LoginArgs>> get() = _pendingPurchase
    val purchaseSuccess: LiveData<Event<Unit>> get() = _purchaseSuccess
    val purchaseError: LiveData<Event<Unit>> get() = _purchaseError
    /**
     * Despite the name, this carries the result of hasAnySubscription, not a loading flag.
     */
    val plansLoaded: LiveData<Boolean> get() = _isLoadingPlans
    val loading: LiveData<Boolean> get() = _isLoading
    val subscribed: LiveData<Boolean> get() = _isSubscribed

    /**
     * Runs in the caller's coroutine, and postValue lets it run on any thread. With no pending
     * purchases, nothing is posted.
     */
    suspend fun loadPendingPurchaseIfExist() {
        val pendingPurchases = academySubscriptionRepository.getPendingPurchases()
        if (pendingPurchases.isNotEmpty()) {
            val purchase = pendingPurchases.firstOrNull()
            // A missing token or product becomes an empty string, and the event is still posted.
            val token = purchase?.purchaseToken ?: ""
            val sku = purchase?.products?.firstOrNull() ?: ""
            _pendingPurchase.postValue(Event(LoginArgs(token, sku)))
        }
    }

    fun loadPlansData() {
        currentJob?.cancel()
        // This is set synchronously, so the call must be made on the main thread; the coroutine
        // later clears it with postValue.
        _isLoading.value = true
        currentJob = viewModelScope.launch(Dispatchers.IO) {
            // A null premium result counts as not subscribed.
            val isPremium = basicUserInfoRepository.fetchIsPremium() ?: false
            _isSubscribed.postValue(isPremium)
            _isLoadingPlans.postValue(academySubscriptionRepository.hasAnySubscription())
            _isLoading.postValue(false)
        }
    }

    fun analyticsEvent(event: AnalyticsEvent) {
        analytics.onEvent(event)
    }

    fun associatePurchase(
        purchaseToken: String,
        sku: String,
        mediaOrigin: String,
    ) {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                academySubscriptionPurchaseRepository.associatePurchase(
                    purchaseToken,
                    sku,
                    mediaOrigin,
                )
                _purchaseSuccess.postValue(Event(Unit))
            } catch (e: BillingServiceException) {
                _purchaseError.postValue(Event(Unit))
            } catch (e: NetworkException) {
                _purchaseError.postValue(Event(Unit))
            }
        }
    }

    data class LoginArgs(val purchaseToken: String, val purchaseSku: String)
}
