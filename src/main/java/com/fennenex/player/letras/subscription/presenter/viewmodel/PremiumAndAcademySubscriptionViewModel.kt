/*
 * Loads Premium subscription details into a state flow and runs Google Play purchases, reporting
 * each outcome to analytics and to a one-shot event stream. Construction starts
 * fetchSubscriptionData, whose Success result also fills the Academy visibility flag.
 * requestPurchase collects the billing flow in viewModelScope and routes errors, empty successes
 * and real successes to handlers. These handlers pick Letras or Academy tracking through
 * matchesCurrentSku, which compares the sku with the loaded Premium details. So how a purchase is
 * counted depends on those details having loaded before the purchase finishes.
 */
package com.fennenex.player.letras.subscription.presenter.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AcademyFeatureVisibilityManager
import unnamed.AnalyticsEvent
import unnamed.AnalyticsPage
import unnamed.Analytics2
import unnamed.DateRangeChecker
import unnamed.LetrasPremiumDataResultState
import unnamed.LetrasSubscriptionDetailsUseCase
import unnamed.PurchaseConversionEvent
import unnamed.PurchaseEvent
import unnamed.PurchaseInfo
import unnamed.PurchaseIntent
import unnamed.RequestGooglePlayPurchaseUseCase
import unnamed.PurchaseRequestResult as RequestResult
import unnamed.SubscriptionUiState

/**
 * ViewModel that orchestrates Premium subscription data, Academy visibility, and Google Play purchases.
 */
class PremiumAndAcademySubscriptionViewModel(
    private val analytics: Analytics2,
    private val getLetrasSubscriptionDetailsUseCase: LetrasSubscriptionDetailsUseCase,
    private val requestGooglePlayPurchaseUseCase: RequestGooglePlayPurchaseUseCase,
    private val academyFeatureVisibilityManager: AcademyFeatureVisibilityManager,
    private val isBlackFridayEnabledUseCase: DateRangeChecker,
) : ViewModel() {

    /**
     * Each result replaces the whole state rather than copying it, so a Loading or Error state
     * drops the loaded details and the Academy flag.
     */
    private val uiState: MutableStateFlow<SubscriptionUiState> = MutableStateFlow(SubscriptionUiState())
    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and while a
     * collector exists, emit suspends until it takes the event.
     */
    private val purchaseEvents: MutableSharedFlow<PurchaseEvent> = MutableSharedFlow()

    /**
     * Loading begins at construction, before any screen collects getUiState.
     */
    init {
        fetchSubscriptionData()
    }

    fun trackPageEvent(
        pageEvent: AnalyticsPage,
    ) {
        analytics.track(pageEvent)
    }

    fun requestPurchase(
        activity: Activity,
        sku: String,
        planType: PlanType,
        source: InAppPurchaseSource?,
    ) {
        // Each call launches its own collection in viewModelScope. Canceled and Failure are
        // handled alike: both log a PurchaseIntent.Error and emit PurchaseEvent.Error. Loading
        // does nothing.
        requestGooglePlayPurchaseUseCase(activity, sku, planType.billingProductType)
            .onEach { result ->
                when (result) {
                    is RequestResult.Error.Canceled,
                    is RequestResult.Error.Failure,
                    -> onPurchaseError(sku, source)

                    is RequestResult.Loading -> Unit

                    is RequestResult.Success -> onPurchaseResult(sku, result, source)
                }
            }
            .launchIn(viewModelScope)
    }

    fun getUiState(): StateFlow<SubscriptionUiState> = uiState.asStateFlow()
    fun getNavigationEvents(): SharedFlow<PurchaseEvent> = purchaseEvents.asSharedFlow()

    /**
     * Callable again from outside; each call starts another collection, and whichever result
     * arrives last sets the state.
     */
    fun fetchSubscriptionData() {
        getLetrasSubscriptionDetailsUseCase().onEach { result ->
            when (result) {
                is RequestResult.Error.Canceled -> Unit
                is RequestResult.Error.Failure -> {
                    uiState.value = SubscriptionUiState(
                        letrasPremiumDataResultState = LetrasPremiumDataResultState.Error,
                    )
                }

                is RequestResult.Loading -> {
                    uiState.value = SubscriptionUiState(
                        letrasPremiumDataResultState = LetrasPremiumDataResultState.Loading,
                    )
                }

                is RequestResult.Success -> {
                    // The visibility check suspends and completes before the Success state is
                    // published, so the details and the flag appear in a single write.
                    val isAcademyVisible = isAcademyVisible()
                    uiState.value = SubscriptionUiState(
                        premiumSubscriptionDetails = result.data,
                        letrasPremiumDataResultState = LetrasPremiumDataResultState.Success,
                        isAcademyVisible = isAcademyVisible,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun onPurchaseError(
        productId: String,
        source: InAppPurchaseSource?,
    ) {
        // An sku that differs from the loaded Premium sku, or any sku while no details are loaded,
        // is counted as Academy. The "start" trackers log PurchaseIntent.Error events.
        if (matchesCurrentSku(productId)) {
            trackLetrasPurchaseStart(source)
        } else {
            trackAcademyPurchaseStart(source)
        }
        purchaseEvents.emit(PurchaseEvent.Error)
    }

    private suspend fun onPurchaseResult(
        productId: String,
        result: RequestResult.Success<PurchaseInfo>,
        source: InAppPurchaseSource?,
    ) {
        val purchase = result.data
        // A Success with no purchase data only logs a failure and emits no PurchaseEvent, so
        // collectors of getNavigationEvents receive nothing for it.
        if (purchase == null) {
            onEmptyPurchase(productId, source)
            return
        }
        onPurchaseSuccess(productId, purchase, source)
    }

    private fun onEmptyPurchase(productId: String, source: InAppPurchaseSource?) {
        if (matchesCurrentSku(productId)) {
            trackLetrasPurchaseFailure(source)
        } else {
            trackAcademyPurchaseFailure(source)
        }
    }

    private suspend fun onPurchaseSuccess(
        productId: String,
        purchase: PurchaseInfo,
        source: InAppPurchaseSource?,
    ) {
        if (matchesCurrentSku(productId)) {
            trackLetrasPurchaseSuccess(source)
        } else {
            trackAcademyPurchaseSuccess(source)
        }
        // Emitted after tracking, so the analytics calls are made before the event can reach the
        // screen.
        purchaseEvents.emit(PurchaseEvent.Success(purchase))
    }

    /**
     * Every tracker below does nothing when source is null, so a purchase without a source sends
     * no analytics but still emits its PurchaseEvent where one applies.
     */
    private fun trackLetrasPurchaseStart(source: InAppPurchaseSource?) {
        source?.let {
            trackEvent(
                PurchaseIntent.Error(InAppPurchaseProductPlatform.LETRAS_PREMIUM, it),
            )
        }
    }

    /**
     * A success sends two events: the intent success first, then the conversion.
     */
    private fun trackLetrasPurchaseSuccess(source: InAppPurchaseSource?) {
        source?.let {
            trackEvent(
                PurchaseIntent.Success(InAppPurchaseProductPlatform.LETRAS_PREMIUM, it),
            )
            trackEvent(
                PurchaseConversionEvent(InAppPurchaseProductPlatform.LETRAS_PREMIUM, it),
            )
        }
    }

    private fun trackLetrasPurchaseFailure(source: InAppPurchaseSource?) {
        source?.let {
            trackEvent(
                PurchaseIntent.Failure(InAppPurchaseProductPlatform.LETRAS_PREMIUM, it),
            )
        }
    }

    private fun trackAcademyPurchaseStart(source: InAppPurchaseSource?) {
        source?.let {
            trackEvent(
                PurchaseIntent.Error(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, it),
            )
        }
    }

    private fun trackAcademyPurchaseSuccess(source: InAppPurchaseSource?) {
        source?.let {
            trackEvent(
                PurchaseIntent.Success(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, it),
            )
            trackEvent(
                PurchaseConversionEvent(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, it),
            )
        }
    }

    private fun trackAcademyPurchaseFailure(source: InAppPurchaseSource?) {
        source?.let {
            trackEvent(
                PurchaseIntent.Failure(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, it),
            )
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.track(event)
    }

    /**
     * Suspends, so it can only be called from a coroutine, as in the Success branch of
     * fetchSubscriptionData.
     */
    private suspend fun isAcademyVisible(): Boolean = academyFeatureVisibilityManager.shouldShowAcademyBottomTab()

    suspend fun isBlackFridayEnabled(): Boolean = isBlackFridayEnabledUseCase.isWithinWindow()

    /**
     * Example: with details loaded for sku "a", "a" gives true and "b" gives false. With no
     * details, the safe calls yield null, and a String never equals null, so the result is false.
     */
    fun matchesCurrentSku(purchaseSku: String): Boolean {
        val currentState = uiState.value
        val subscription = currentState.premiumSubscriptionDetails
        val premiumProductInfo = subscription?.premiumProductInformation
        return purchaseSku == premiumProductInfo?.sku
    }
}
