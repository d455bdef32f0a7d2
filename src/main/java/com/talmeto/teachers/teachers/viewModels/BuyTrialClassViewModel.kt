/*
 * Drives a trial-class purchase screen for one teacher: it loads contract options and the user's
 * academy plan, derives a page configuration and exposes three observable states. reloadForTeacher
 * cancels any running load, marks info as Loading, then queries on the IO dispatcher. On success
 * it builds UserSubscriptionInfo, reads the first pending purchase, recomputes trial availability
 * and publishes Loaded. Connection failures map to Unavailable, and server or GraphQL errors map
 * to Error. tryAssociateCCID sends the stored purchase token and product id for association, then
 * reloads; on network or billing exceptions it recomputes trial availability instead.
 */
package com.talmeto.teachers.teachers.viewModels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talmeto.academyapi.type.PaymentDataStatus
import com.talmeto.teachers.backend.IBasicUserInfoRepository
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionPurchaseRepository
import unnamed.AcademySubscriptionRepository
import unnamed.AnalyticsPage
import unnamed.Analytics2
import unnamed.ApiResult
import unnamed.BaseViewModel
import unnamed.BillingServiceException
import unnamed.ContractOptionsTrialQuery
import kotlinx.coroutines.Dispatchers
import unnamed.NetworkException
import unnamed.StateLiveData
import unnamed.UiState
import unnamed.exhaustive
import unnamed.get

class BuyTrialClassViewModel(
    private val academySubscriptionPurchaseRepository: AcademySubscriptionPurchaseRepository,
    private val basicUserInfoRepository: IBasicUserInfoRepository,
    private val academySubscriptionManager: AcademySubscriptionRepository,
    private val academyLoginService: AcademyLoginServiceInterface,
    private val analytics: Analytics2
) : BaseViewModel() {

    /**
     * Assigned only in setUserInfoLoaded and read in the success branch right after it, so that
     * branch relies on the query data carrying contract options and plan info.
     */
    private lateinit var userSubscriptionInfo: UserSubscriptionInfo
    /**
     * Holds the current load so that a new reloadForTeacher call can cancel it before starting
     * another.
     */
    private var subscriptionJob: Job? = null

    /**
     * Stays empty until loadPendingPurchase finds a pending purchase; tryAssociateCCID sends
     * whatever value is here at that moment.
     */
    private var purchaseToken: String = ""
    private var productId: String = ""

    private val _infoState = StateLiveData<SubscriptionState>()
    private val _trialEnabled = StateLiveData(false)
    private val _pageState = StateLiveData<UiState>(UiState.LoadingState2)

    val pageState: LiveData<UiState>
        get() = _pageState

    val trialEnabled: LiveData<Boolean>
        get() = _trialEnabled

    val infoState: LiveData<SubscriptionState>
        get() = _infoState

    /**
     * Cancels first, then shows Loading, then stores the new job so the next reload can cancel it
     * in turn.
     */
    fun reloadForTeacher(teacherId: String) {
        subscriptionJob?.cancel()
        _infoState.update(SubscriptionState.Loading)
        subscriptionJob = userSubscriptionInfoRequisition(teacherId)
    }

    fun logPageEvent(pageEvent: AnalyticsPage) {
        analytics.track(pageEvent)
    }

    /**
     * Returns without assigning userSubscriptionInfo when the data, the contract options or the
     * academy plan info is null.
     */
    private suspend fun setUserInfoLoaded(contractOptionsQuery: ContractOptionsTrialQuery.Data?) {
        if (contractOptionsQuery == null) return

        val contractOptions = contractOptionsQuery.contractOptions ?: return
        val subscriptionState = contractOptionsQuery.listAcademyPlans.infoLetrasAcademy ?: return

        // ACTIVE status gives Active whatever the pending state is; otherwise a pending
        // association gives Trial, and neither condition gives Pending.
        val isSubscribed = subscriptionState.paymentData?.status == PaymentDataStatus.ACTIVE
        val pendingSubscriptions = academySubscriptionManager.hasSubscriptionsWithPendingAssociation()
        val config = when {
            isSubscribed -> PageConfig.Active
            pendingSubscriptions -> PageConfig.Trial
            else -> PageConfig.Pending
        }

        userSubscriptionInfo = UserSubscriptionInfo(
            remainingClasses = subscriptionState.availableClasses,
            subscriptionClasses = subscriptionState.subscriptionClasses,
            paidValue = contractOptions.experimental.paidValue,
            paidCurrency = contractOptions.experimental.paidCurrency,
            teacherName = contractOptions.teacher.user.teacherName,
            pageConfig = config
        )
    }

    /**
     * Runs in its own coroutine, so the caller continues before the fields are set, and they
     * change whenever getPendingPurchases returns.
     */
    private fun loadPendingPurchase() {
        viewModelScope.launch(Dispatchers.Main) {
            val pendingPurchase = academySubscriptionManager.getPendingPurchases().firstOrNull()

            purchaseToken = pendingPurchase?.purchaseToken ?: ""
            // Keeps only the first product of the first pending purchase; with no purchase, both
            // fields become empty strings.
            productId = pendingPurchase?.products?.firstOrNull() ?: ""
        }
    }


    /**
     * The coroutine starts only when checkGooglePlayServices invokes this callback.
     */
    fun tryAssociateCCID(activity: Activity, teacherId: String, mediaOrigin: String) {
        academyLoginService.checkGooglePlayServices(activity) {
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    updateStatus(isTrialAvailable = true, state = UiState.ErrorState)
                    academySubscriptionPurchaseRepository.associatePurchase(purchaseToken, productId, mediaOrigin)
                    // Reached only if associatePurchase did not throw; it then disables the trial
                    // and marks success before reloading.
                    updateStatus(isTrialAvailable = false, state = UiState.SuccessState)

                    reloadForTeacher(teacherId)
                } catch (e: NetworkException) {
                    // Both exception types fall back to recomputing trial availability from the
                    // repositories.
                    checkSubscriptionStatus()
                } catch (e: BillingServiceException) {
                    checkSubscriptionStatus()
                }
            }
        }
    }

    private suspend fun checkSubscriptionStatus() {
        val hasPendingSubscription = academySubscriptionManager.hasSubscriptionsWithPendingAssociation()
        val deferredSubscriptionStatus = basicUserInfoRepository.fetchIsPremium()

        // A null or false premium result counts as not premium, so pending=true with premium=null
        // gives true, while premium=true always gives false.
        val isTrialAvailable = deferredSubscriptionStatus != true && hasPendingSubscription

        updateStatus(isTrialAvailable, UiState.LoadingState2)
    }

    // Updates the observables for the current page state
    private fun updateStatus(
        isTrialAvailable: Boolean,
        state: UiState
    ) {
        _pageState.update(state)
        _trialEnabled.update(isTrialAvailable)
    }

    /**
     * Loaded carries the data; Unavailable follows connection failures and Error follows server or
     * GraphQL failures.
     */
    sealed class SubscriptionState {
        class Loaded(val data: UserSubscriptionInfo) : SubscriptionState()
        object Loading : SubscriptionState()
        object Error : SubscriptionState()
        object Unavailable : SubscriptionState()
    }

    data class UserSubscriptionInfo(
        val remainingClasses: Int,
        val subscriptionClasses: Int,
        val paidValue: Int,
        val paidCurrency: ContractOptionsTrialQuery.PaidOptionCurrency,
        val teacherName: String,
        val pageConfig: PageConfig
    )

    /**
     * Chosen in setUserInfoLoaded from the payment status and the pending association check.
     */
    sealed class PageConfig {
        object Active : PageConfig()
        object Trial : PageConfig()
        object Pending : PageConfig()
    }

    /**
     * Returns the launched Job so that reloadForTeacher can store it and cancel it.
     */
    private fun userSubscriptionInfoRequisition(teacherId: String) = viewModelScope.launch(Dispatchers.IO) {
        val userTrialOptions = ContractOptionsTrialQuery(
                teacherId = teacherId
            ).get()

        when (userTrialOptions) {
            is ApiResult.Success -> {
                setUserInfoLoaded(userTrialOptions.data)

                loadPendingPurchase()

                // Runs before Loaded is published, so trialEnabled and pageState are updated
                // before infoState switches away from Loading.
                checkSubscriptionStatus()

                val userInfo = userSubscriptionInfo
                _infoState.update(SubscriptionState.Loaded(userInfo))
            }

            is ApiResult.Error.Failure.Connection -> _infoState.update(SubscriptionState.Unavailable)

            is ApiResult.Error.Failure.Server,
            is ApiResult.Error.Graphql -> _infoState.update(SubscriptionState.Error)
        }.exhaustive
    }
}
