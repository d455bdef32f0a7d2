/*
 * Drives the English music week plan screen with the same flow as the plan-choice screen. It
 * fetches premium status and subscription presence into LiveData, reports the first pending store
 * purchase as LoginArgs, and associates a purchase with the backend. Single-shot results use Event
 * wrappers so observers react once, while loading, plans and subscribed keep the latest state. A
 * single loadJob is shared, so a new load or association cancels the previous one.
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

class EnglishMusicWeekPlanViewModel(
  private val purchaseRepository: AcademySubscriptionPurchaseRepository,
  private val userInfoRepository: IBasicUserInfoRepository,
  private val subscriptionRepository: AcademySubscriptionRepository,
  private val analytics: Analytics2
) : BaseViewModel() {

  private val subscribed: MutableLiveData<Boolean> = MutableLiveData()
  val subscribedLiveData: LiveData<Boolean>
    get() = subscribed

  private val purchaseSuccess: MutableLiveData<Event<Unit>> = MutableLiveData()
  val purchaseSuccessLiveData: LiveData<Event<Unit>>
    get() = purchaseSuccess

  private val purchaseError: MutableLiveData<Event<Unit>> = MutableLiveData()
  val purchaseErrorLiveData: LiveData<Event<Unit>>
    get() = purchaseError

  private val plans: MutableLiveData<Boolean> = MutableLiveData()
  val plansLiveData: LiveData<Boolean>
    get() = plans

  /**
   * Filled only by loadPendingPurchaseIfExist, and only when the pending-purchase list is not
   * empty.
   */
  private val pendingPurchase: MutableLiveData<Event<LoginArgs>> = MutableLiveData()
  val pendingPurchaseLiveData: LiveData<Event<LoginArgs>>
    get() = pendingPurchase

  private val loading: MutableLiveData<Boolean> = MutableLiveData()
  val loadingLiveData: LiveData<Boolean>
    get() = loading

  private var loadJob: Job? = null

  /**
   * The caller supplies the coroutine. Only the first purchase and its first product are used. A
   * null token or an empty product list still yields a posted event with empty-string fields.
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
    // The cancel comes before loading is set to true, unlike the plan-choice screen. The effect is
    // the same because both steps run synchronously on the calling thread.
    loadJob?.cancel()
    loading.value = true
    loadJob = viewModelScope.launch(Dispatchers.IO) {
      val isPremium = userInfoRepository.fetchIsPremium()
      // A null from fetchIsPremium is reported as false.
      subscribed.postValue(isPremium ?: false)
      plans.postValue(subscriptionRepository.hasAnySubscription())
      // On IO, so loading is cleared with postValue rather than value.
      loading.postValue(false)
    }
  }

  fun sendEvent(event: AnalyticsEvent) {
    analytics.track(event)
  }

  fun associatePurchase(purchaseToken: String, sku: String, mediaOrigin: String) {
    loadJob?.cancel()
    // This runs on Main, but both outcomes are still posted, so observers see them on a later
    // main-thread pass.
    loadJob = viewModelScope.launch(Dispatchers.Main) {
      try {
        purchaseRepository.associatePurchase(purchaseToken, sku, mediaOrigin)
        purchaseSuccess.postValue(Event(Unit))
      } catch (exception: BillingServiceException) {
        // Billing and network errors map to one identical error event. Other exceptions propagate
        // out of the coroutine.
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
