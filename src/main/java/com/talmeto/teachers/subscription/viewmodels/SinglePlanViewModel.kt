/*
 * Backs a single-plan subscription screen. It reports whether the user is premium and whether any
 * subscription is available, offers the first pending store purchase as a one-time event, and
 * links a purchase to the account. loadPlansData and associatePurchase share associateJob, so
 * starting either one cancels whichever is still running. Results reach the UI through LiveData,
 * and one-time outcomes are wrapped in Event.
 */
package com.talmeto.teachers.subscription.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionPurchaseRepository
import unnamed.AcademySubscriptionRepository
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import kotlinx.coroutines.Dispatchers
import unnamed.Event
import unnamed.NetworkException
import androidx.lifecycle.MutableLiveData

class SinglePlanViewModel(
    private val purchaseRepository: AcademySubscriptionPurchaseRepository,
    private val userInfoRepository: IBasicUserInfoRepository,
    private val subscriptionRepository: AcademySubscriptionRepository,
    private val analytics: Analytics2
) : BaseViewModel() {

    /**
     * This is the only handle to the current background work. Each new request cancels the
     * previous one before it replaces it.
     */
    private var associateJob: Job? = null
    val associateResult: LiveData<Event<Unit>> get() = _associateResult
    val associateError: LiveData<Event<Unit>> get() = _associateError
    val pendingPurchase: LiveData<Event<LoginArgs>> get() = _pendingPurchase
    val planAvailability: LiveData<Boolean> get() = _planAvailability
    val loading: LiveData<Boolean> get() = _loading
    val subscriptionActive: LiveData<Boolean> get() = _subscriptionActive

    private val _subscriptionActive = MutableLiveData<Boolean>()
    private val _associateResult = MutableLiveData<Event<Unit>>()
    private val _associateError = MutableLiveData<Event<Unit>>()
    private val _planAvailability = MutableLiveData<Boolean>()
    private val _pendingPurchase = MutableLiveData<Event<LoginArgs>>()
    private val _loading = MutableLiveData<Boolean>()

    data class LoginArgs(
        val purchaseToken: String,
        val purchaseSku: String
    )

    /**
     * This is a suspend function, so callers need a coroutine. Only the first pending purchase is
     * used. postValue lets it post from any thread, and nothing is posted when there are no
     * pending purchases.
     */
    suspend fun loadPendingPurchaseIfExist() {
        val purchaseList = subscriptionRepository.getPendingPurchases()
        if (purchaseList.isEmpty()) {
            return
        }
        val purchase = purchaseList.firstOrNull()
        // A missing token or an empty product list falls back to an empty string, not null.
        val token = purchase?.purchaseToken ?: ""
        val sku = purchase?.products?.firstOrNull() ?: ""
        _pendingPurchase.postValue(Event(LoginArgs(token, sku)))
    }

    fun loadPlansData() {
        associateJob?.cancel()
        // This is set with value rather than postValue, so loadPlansData must be called on the
        // main thread.
        _loading.value = true
        associateJob = viewModelScope.launch(Dispatchers.IO) {
            // fetchIsPremium may return null, and null counts as not premium.
            _subscriptionActive.postValue(userInfoRepository.fetchIsPremium() == true)
            _planAvailability.postValue(subscriptionRepository.hasAnySubscription())
            _loading.postValue(false)
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        analytics.track(event)
    }

    fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String) {
        associateJob?.cancel()
        // Only BillingServiceException and NetworkException are turned into associateError. Other
        // exceptions are not caught here, and a cancelled job posts neither event.
        associateJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                purchaseRepository.associatePurchase(purchaseToken, sku, mediaOrigin)
                _associateResult.postValue(Event(Unit))
            } catch (ex: BillingServiceException) {
                _associateError.postValue(Event(Unit))
            } catch (ex: NetworkException) {
                _associateError.postValue(Event(Unit))
            }
        }
    }

}
