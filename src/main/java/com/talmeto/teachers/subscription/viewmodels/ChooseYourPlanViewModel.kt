/*
 * Backs a plan-choice screen. It loads whether the user is premium and whether any subscription
 * exists, reports the first pending store purchase, and hands a chosen purchase to the purchase
 * repository for association. Results reach the UI only through LiveData: one-shot outcomes are
 * wrapped in Event, while loading, plans and subscribed hold lasting state. loadPlansData and
 * associatePurchase share loadJob, so starting either one cancels whatever the other still has
 * running. loadPendingPurchaseIfExist is a suspend function and runs in the caller's coroutine,
 * outside loadJob.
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
import unnamed.Analytics2
import unnamed.AnalyticsEvent
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.Event
import unnamed.NetworkException
import kotlinx.coroutines.Dispatchers

class ChooseYourPlanViewModel(
  private val purchaseRepository: AcademySubscriptionPurchaseRepository,
  private val userInfoRepository: IBasicUserInfoRepository,
  private val subscriptionRepository: AcademySubscriptionRepository,
  private val analytics: Analytics2
) : BaseViewModel() {

  /**
   * Posts at most one LoginArgs per call to loadPendingPurchaseIfExist, and only when the
   * repository returns a non-empty list.
   */
  private val pendingPurchase: MutableLiveData<Event<LoginArgs>> = MutableLiveData()
  val pendingPurchaseLiveData: LiveData<Event<LoginArgs>>
    get() = pendingPurchase

  private val purchaseSuccess: MutableLiveData<Event<Unit>> = MutableLiveData()
  val purchaseSuccessLiveData: LiveData<Event<Unit>>
    get() = purchaseSuccess

  private val purchaseError: MutableLiveData<Event<Unit>> = MutableLiveData()
  val purchaseErrorLiveData: LiveData<Event<Unit>>
    get() = purchaseError

  private val plans: MutableLiveData<Boolean> = MutableLiveData()
  val plansLiveData: LiveData<Boolean>
    get() = plans

  private val loading: MutableLiveData<Boolean> = MutableLiveData()
  val loadingLiveData: LiveData<Boolean>
    get() = loading

  private val subscribed: MutableLiveData<Boolean> = MutableLiveData()
  val subscribedLiveData: LiveData<Boolean>
    get() = subscribed

  private var loadJob: Job? = null

  /**
   * When there are several pending purchases, only the first is reported. A missing token or
   * product still posts, with an empty string in that field.
   */
  suspend fun loadPendingPurchaseIfExist() {
    val purchases = subscriptionRepository.getPendingPurchases()
    if (purchases.isNotEmpty()) {
      val pendingPurchase = purchases.firstOrNull()
      val purchaseToken = pendingPurchase?.purchaseToken ?: ""
      val purchaseSku = pendingPurchase?.products?.firstOrNull() ?: ""
      this.pendingPurchase.postValue(Event(LoginArgs(purchaseToken, purchaseSku)))
    }
  }

  fun loadPlansData() {
    // This is set synchronously with value, so the call must come from the main thread. The IO
    // coroutine later clears it with postValue.
    loading.value = true
    // Cancelling the previous job stops an earlier load or purchase association from posting after
    // this one.
    loadJob?.cancel()
    loadJob = viewModelScope.launch(Dispatchers.IO) {
      val isPremium = userInfoRepository.fetchIsPremium()
      // A null premium flag counts as not subscribed.
      subscribed.postValue(isPremium ?: false)
      plans.postValue(subscriptionRepository.hasAnySubscription())
      loading.postValue(false)
    }
  }

  fun sendEvent(event: AnalyticsEvent) {
    analytics.track(event)
  }

  fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String) {
    // A plan load still in flight is cancelled, so its subscribed, plans and loading updates may
    // never be posted.
    loadJob?.cancel()
    loadJob = viewModelScope.launch(Dispatchers.Main) {
      try {
        purchaseRepository.associatePurchase(purchaseToken, sku, mediaOrigin)
        purchaseSuccess.postValue(Event(Unit))
      } catch (exception: BillingServiceException) {
        purchaseError.postValue(Event(Unit))
      } catch (networkException: NetworkException) {
        purchaseError.postValue(Event(Unit))
      }
    }
  }

  data class LoginArgs(
    val purchaseToken: String,
    val purchaseSku: String
  )
}
