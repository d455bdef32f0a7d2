/*
 * Shows a plan-offer screen with free, premium and academy cards, fills their prices from the view
 * model's UI state, and starts a purchase for the card the user picked. The view model's state
 * flow drives loading, error and loaded layouts, and its navigation events report purchase success
 * or error. A card tap expands that card and records it in selectedOfferCard, which the purchase
 * button later reads to choose what to do. Views are bound first in onCreate, since every later
 * step reads the lateinit view fields. Exiting always sets RESULT_OK and finishes, whatever the
 * route.
 */
package com.fennenex.player.letras.subscription.presenter.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talmeto.analytics.core.PageTrackerObserver
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.letrasdesignsystem.customviews.InfoView
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.talmeto.letrasdesignsystem.customviews.LetrasSubscriptionCardView
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.talmeto.subscription.domain.models.FreeTimeUnit
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource
import com.fennenex.player.letras.R
import com.fennenex.player.letras.subscription.presenter.viewmodel.PremiumAndAcademySubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.AnalyticsPage
import unnamed.ExternalUrlOpener
import unnamed.FlagHolder
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.LoginExternalDataProvider
import unnamed.PurchaseEvent
import unnamed.PremiumAndAcademySubscriptionRequest
import unnamed.PremiumProductInfo
import unnamed.PremiumRepository
import unnamed.PremiumSubscriptionSelectedEvent
import unnamed.PurchaseScreenViewedEvent
import unnamed.PurchaseStartEvent
import unnamed.SessionDurationEvent
import unnamed.SubscriptionOfferAnalyticsPage
import unnamed.SubscriptionUiState
import unnamed.UiStatus

@AndroidEntryPoint
class PremiumAndAcademySubscriptionActivity : Hilt_PremiumAndAcademySubscriptionActivity() {
    private lateinit var rootView: ConstraintLayout
    private lateinit var contentGroupView: Group

    private lateinit var mainContentScroll: ScrollView
    private lateinit var mainContentBlock: LinearLayout

    private lateinit var finishPurchaseBlockView: LinearLayout
    private lateinit var finishPurchaseBlockShadow: View
    private lateinit var restorePurchaseDescriptionView: TextView
    private lateinit var termsAndPrivacyPolicyView: TextView
    private lateinit var purchaseButtonView: LetrasButton

    private lateinit var loadingStar: LoadingView

    private lateinit var errorInfoView: InfoView
    private lateinit var closeButtonView: View

    private lateinit var letrasFreeOfferCard: LetrasSubscriptionCardView
    private lateinit var letrasPremiumOfferCard: LetrasSubscriptionCardView
    private lateinit var letrasAcademyOfferCard: LetrasSubscriptionCardView
    private lateinit var optionPriceDescriptionView: TextView
    /**
     * Stays null until a card is chosen after subscription details have loaded;
     * purchaseSelectedOffer does nothing while it is null.
     */
    private var selectedOfferCard: LetrasSubscriptionCardView? = null
    /**
     * Fixed order of free, premium and academy cards, built in bindViews and used wherever all
     * cards are handled together.
     */
    private lateinit var allSubscriptionOfferCards : List<LetrasSubscriptionCardView>
    private lateinit var spaceBehindFinishBlockView: View

    /**
     * Null when the launching intent has no source extra; every tracking helper then returns
     * without sending its event.
     */
    private var purchaseSource: InAppPurchaseSource? = null
    /**
     * Set while the state is Loading and cleared once it becomes Loaded, Error or Unavailable, so
     * it is non-null only if the screen is left mid-load.
     */
    private var startTime: Long? = null

    /**
     * Activity-scoped view model from the viewModels delegate, so its state flow outlives a
     * configuration change of this activity.
     */
    private val viewModel: PremiumAndAcademySubscriptionViewModel by viewModels()

    @Inject
    lateinit var premiumRepository: PremiumRepository
    @Inject
    lateinit var loginExternalDataProvider: LoginExternalDataProvider
    private lateinit var pageTracker: PageTrackerObserver

    /**
     * Registered as a field initializer so it exists before the activity starts; its callback
     * ignores the result code and closes this screen with RESULT_OK once the launched screen
     * returns.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { exitOfferScreen() }

    override fun getAnalyticsPage(): AnalyticsPage {
        return SubscriptionOfferAnalyticsPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the repository reports a redirect, the offer screen is closed with RESULT_OK.
        if (premiumRepository.handleRedirect(this)) {
            exitOfferScreen()
        }
        // Shared across instances through the companion and read from isActivityRunning.
        isActive = true
        purchaseSource = intent.getParcelableExtra<InAppPurchaseSource>(EXTRA_IN_APP_PURCHASE_SOURCE)
        setContentView(R.layout.premium_academy_subscription_activity)
        // Must run before the setup calls below, which all touch the lateinit views and the card
        // list bound here.
        bindViews()
        setUpFeatures()
        setupListeners()
        setUpPurchaseButton()
        sendPurchaseSourceEvent()
        setUpCloseButton()
        registerObservers()
        setUpPageTracker()
    }

    override fun onDestroy() {
        // Only a load that was still running when the screen is destroyed is reported: Loading at
        // 1000 ms and destroy at 4500 ms sends "3500"; the Duration round trip keeps the value in
        // milliseconds unchanged.
        startTime?.let {
            trackSessionDuration(
                (getCurrentTimeMillis() - it).toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds
            )
        }
        super.onDestroy()
    }

    private fun bindViews() {
        rootView = findViewById(R.id.root_view)
        contentGroupView = findViewById(R.id.content_group)
        mainContentScroll = findViewById(R.id.main_content_scroll)
        mainContentBlock = findViewById(R.id.main_content_block)
        finishPurchaseBlockView = findViewById(R.id.finish_purchase_block)
        finishPurchaseBlockShadow = findViewById(R.id.finish_purchase_block_shadow)
        restorePurchaseDescriptionView = findViewById(R.id.restore_purchase_description)
        optionPriceDescriptionView = findViewById(R.id.option_price_description)
        termsAndPrivacyPolicyView = findViewById(R.id.terms_and_privacy_policy)
        purchaseButtonView = findViewById(R.id.purchase_button)
        loadingStar = findViewById(R.id.loading_star)

        letrasFreeOfferCard = findViewById(R.id.letras_free_offer_card)
        letrasPremiumOfferCard = findViewById(R.id.letras_premium_offer_card)
        letrasAcademyOfferCard = findViewById(R.id.letras_academy_offer_card)
        errorInfoView = findViewById(R.id.error_infoview)
        closeButtonView = findViewById(R.id.close_button)
        closeButtonView.setOnClickListener { exitOfferScreen() }

        // Listeners and the reset of card selections iterate this list, so it has to be assigned
        // before setupListeners runs.
        allSubscriptionOfferCards = listOf(letrasFreeOfferCard, letrasPremiumOfferCard, letrasAcademyOfferCard)
    }

    private fun setupListeners() {
        restorePurchaseDescriptionView.setOnClickListener {
            // Runs in lifecycleScope, so the login check is cancelled with the activity; the
            // screen exits only if the user is logged in afterwards.
            lifecycleScope.launch {
                loginExternalDataProvider.requestLogin(this@PremiumAndAcademySubscriptionActivity)
                if (loginExternalDataProvider.isLoggedIn()) {
                    exitOfferScreen()
                }
            }
        }
        termsAndPrivacyPolicyView.setOnClickListener {
            ExternalUrlOpener(this).openUrl(getString(R.string.user_terms_url))
        }
        allSubscriptionOfferCards.forEach { letrasSubscriptionCardView ->
            letrasSubscriptionCardView.setOnClickListener {
                // Expands the tapped card first; if details are not loaded yet the button and
                // selection stay unchanged, yet selectOfferCard still sends its start event.
                selectAndUpdateCard(it as LetrasSubscriptionCardView)
                selectOfferCard(letrasSubscriptionCardView)
            }
        }
    }

    private fun setUpPurchaseButton() {
        purchaseButtonView.setOnClickListener { purchaseSelectedOffer() }
    }

    private fun setUpCloseButton() {
        // Defaults to true when the extra is missing; the free card and the close button are shown
        // as mutually exclusive alternatives.
        val showFreePlan = intent.getBooleanExtra(EXTRA_IN_APP_PURCHASE_SHOW_FREE_PLAN, true)
        if (showFreePlan) {
            letrasFreeOfferCard.visibility = View.VISIBLE
            closeButtonView.visibility = View.GONE
        } else {
            letrasFreeOfferCard.visibility = View.GONE
            closeButtonView.visibility = View.VISIBLE
        }
    }

    private fun setUpFeatures() {
        letrasFreeOfferCard.features = (listOf(
            getString(R.string.offer_screen_letras_free_feature_1),
            getString(R.string.offer_screen_letras_free_feature_2),
            getString(R.string.offer_screen_letras_free_feature_3),
            getString(R.string.offer_screen_letras_free_feature_4),
            getString(R.string.offer_screen_letras_free_feature_5)))
        letrasAcademyOfferCard.features = (listOf(
            getString(R.string.offer_screen_letras_academy_feature_1),
            getString(R.string.offer_screen_letras_academy_feature_2),
            getString(R.string.offer_screen_letras_academy_feature_3)
        ))
    }

    private fun selectPlanFromIntent() {
        intent.getStringExtra(EXTRA_IN_APP_PURCHASE_SELECTED_PLAN)?.let {
            // The extra holds the text createIntent wrote with toString(); valueOf turns it back
            // into the constant and throws if the text is no constant name. A null extra skips the
            // whole block.
            when (InAppPurchaseProductPlatform.valueOf(it)) {
                InAppPurchaseProductPlatform.LETRAS_PREMIUM -> {
                    selectAndUpdateCard(letrasPremiumOfferCard)
                }

                InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION -> {
                    selectAndUpdateCard(letrasAcademyOfferCard)
                }

                else -> Unit
            }
        }
    }

    private fun registerObservers() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the current UI state is
            // collected again and the loaded setup reruns each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getUiState().collect { uiState ->
                        updateLoadingState(uiState)
                    }
                }
                launch {
                    // Purchase outcomes requested through startPremiumCheckout or
                    // startAcademyCheckout come back here as Success or Error.
                    viewModel.getNavigationEvents().collect { event ->
                        when (event) {
                            PurchaseEvent.Error -> {
                                showSnackbar(R.string.server_error_snackbar)
                            }

                            is PurchaseEvent.Success ->
                                openAcademySubscription(
                                    event.details.sku,
                                    event.details.oldSku
                                )

                        }
                    }
                }
            }
        }
    }

    private fun setUpPageTracker() {
        // The callback builds the page and sends it through the view model; when it fires is
        // decided by PageTrackerObserver from the lifecycle it is given.
        pageTracker = PageTrackerObserver(lifecycle) {
            val analyticsPage = createAnalyticsPage()
            sendPageView(analyticsPage)
        }
    }

    private fun resetCardSelections() {
        // Collapsing every card before expanding one keeps at most one card showing its features.
        allSubscriptionOfferCards.forEach { it.hideFeatures() }
    }

    private fun selectOfferCard(view: LetrasSubscriptionCardView) {
        // Matches the tapped view against each card field; a card tap sends the PurchaseStartEvent
        // for its plan.
        when (view) {
            letrasFreeOfferCard -> {
                startFreePurchase()
            }
            letrasPremiumOfferCard -> {
                startPremiumPurchase()
            }
            letrasAcademyOfferCard -> {
                startAcademyPurchase()
            }
        }
    }

    private fun purchaseSelectedOffer() {
        // The free plan only tracks and exits, while premium and academy track and then ask the
        // view model to buy; a null selection matches no branch.
        when (selectedOfferCard) {
            letrasFreeOfferCard -> {
                startFreeTrial()
                exitOfferScreen()
            }
            letrasPremiumOfferCard -> {
                startPremiumTrial()
                startPremiumCheckout()
            }
            letrasAcademyOfferCard -> {
                startAcademyTrial()
                startAcademyCheckout()
            }
        }
    }

    private fun selectAndUpdateCard(view: LetrasSubscriptionCardView) {
        resetCardSelections()
        view.showFeatures()
        updatePurchaseButton(view)
    }

    private fun updatePurchaseButton(view: LetrasSubscriptionCardView) {
        // Without loaded subscription details nothing on the button changes and selectedOfferCard
        // keeps its previous value.
        val subscriptionDetails = viewModel.getUiState().value.subscriptionDetails() ?: return
        purchaseButtonView.visibility = View.VISIBLE
        purchaseButtonView.setButtonBackgroundColor(getColor(R.color.letras_system_deep_purple))
        purchaseButtonView.setButtonTextColor(getColor(R.color.white))

        when (view) {
            // The free card hides the price line; paid cards show the price text built by
            // getPriceDescription for their product.
            letrasFreeOfferCard -> {
                optionPriceDescriptionView.visibility = View.GONE
                purchaseButtonView.buttonText = getString(R.string.offer_screen_finish_button_continue_free)
                selectedOfferCard = letrasFreeOfferCard
            }

            letrasPremiumOfferCard -> {
                optionPriceDescriptionView.visibility = View.VISIBLE
                optionPriceDescriptionView.text = getPriceDescription(subscriptionDetails.premiumProductInformation)
                purchaseButtonView.buttonText = getString(R.string.offer_screen_finish_button_sign_up_now)
                selectedOfferCard = letrasPremiumOfferCard
            }

            letrasAcademyOfferCard -> {
                optionPriceDescriptionView.visibility = View.VISIBLE
                optionPriceDescriptionView.text = getPriceDescription(subscriptionDetails.academyProductInformation)
                purchaseButtonView.buttonText = getString(R.string.offer_screen_finish_button_sign_up_now)
                selectedOfferCard = letrasAcademyOfferCard
            }
        }
    }

    private fun startFreePurchase() {
        // Sent when the free card is tapped; the matching startFreeTrial event is sent only when
        // the purchase button confirms it.
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            PurchaseStartEvent(
                platform = InAppPurchaseProductPlatform.LETRAS_FREE,
                source = source
            )
        )
    }

    private fun startFreeTrial() {
        // Sent from purchaseSelectedOffer just before the screen exits for the free plan.
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            PremiumSubscriptionSelectedEvent(
                platform = InAppPurchaseProductPlatform.LETRAS_FREE,
                source = source
            )
        )
    }

    private fun startPremiumPurchase() {
        // Sent on a premium card tap, before any purchase is requested.
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            PurchaseStartEvent(
                platform = InAppPurchaseProductPlatform.LETRAS_PREMIUM,
                source = source
            )
        )
    }

    private fun startPremiumTrial() {
        // Sent on the purchase button for premium, right before startPremiumCheckout.
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            PremiumSubscriptionSelectedEvent(
                platform = InAppPurchaseProductPlatform.LETRAS_PREMIUM,
                source = source
            )
        )
    }

    private fun startAcademyPurchase() {
        // Sent on an academy card tap, before any purchase is requested.
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            PurchaseStartEvent(
                platform = InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION,
                source = source
            )
        )
    }

    private fun startAcademyTrial() {
        // Sent on the purchase button for academy, right before startAcademyCheckout.
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            PremiumSubscriptionSelectedEvent(
                platform = InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION,
                source = source
            )
        )
    }

    private fun sendPurchaseSourceEvent() {
        // Sent once from onCreate, after purchaseSource has been read from the intent.
        val source = purchaseSource ?: return
        viewModel.trackEvent(PurchaseScreenViewedEvent(source))
    }

    private fun trackSessionDuration(duration: Long) {
        // The duration goes out as its decimal text, for example 3500 becomes "3500".
        val source = purchaseSource ?: return
        viewModel.trackEvent(
            SessionDurationEvent(duration.toString(), source)
        )
    }

    private fun startPremiumCheckout() {
        // Reads the latest state value rather than collecting; missing details or a missing
        // premium product silently skip the purchase request.
        val subscriptionDetails = viewModel.getUiState().value.subscriptionDetails() ?: return
        val details = subscriptionDetails.premiumProductInformation ?: return
        // purchaseSource is passed even when null, unlike the tracking helpers, which skip on
        // null.
        viewModel.requestPurchase(
            activity = this,
            sku = details.productId,
            planType = details.planType,
            source = purchaseSource
        )
    }

    private fun startAcademyCheckout() {
        // Same guard as the premium checkout, applied to the academy product.
        val subscriptionDetails = viewModel.getUiState().value.subscriptionDetails() ?: return
        val details = subscriptionDetails.academyProductInformation ?: return
        viewModel.requestPurchase(
            activity = this,
            sku = details.productId,
            planType = details.planType,
            source = purchaseSource
        )
    }

    /**
     * The flag is cleared only when the old sku does not
     * match the one the view model reports as current.
     */
    private fun openAcademySubscription(sku: String, oldSku: String) {
        // The sku argument is not read here; only oldSku is compared with the view model's current
        // sku.
        val currentActiveSkuMatches = viewModel.matchesCurrentSku(oldSku)
        if (!currentActiveSkuMatches) {
            FlagHolder.clearFlag()
        }
        // Whatever the thank-you screen returns, the launcher callback then closes this screen
        // with RESULT_OK.
        activityResultLauncher.launch(
            // The Academy checkout (teachers' subscription module) is not in the build: the
            // purchase ends on the premium thank-you screen.
            LetrasPremiumPurchasedActivity.createIntent(this, isFromOnBoarding = false)
        )
    }

    private fun sendPageView(pageToTrack: AnalyticsPage) {
        // Page views go through the view model like the other tracking events.
        viewModel.trackPageEvent(pageToTrack)
    }

    private suspend fun updateLoadingState(pageState: SubscriptionUiState) {
        // Maps each status to one screen layout and also drives the load timer read in onDestroy.
        when (pageState.status()) {
            UiStatus.Loaded -> {
                setUpLoadedState(pageState)
                clearStartTime()
            }

            UiStatus.Loading -> {
                showLoading()
                markStartTime()
            }

            UiStatus.Error,
            UiStatus.Unavailable -> {
                showErrorState()
                clearStartTime()
            }
            // Idle leaves the current views and the timer as they are.
            UiStatus.Idle -> {}
        }
    }

    private suspend fun setUpLoadedState(state: SubscriptionUiState) {
        // Binds prices before revealing content, so cards never show unbound titles.
        bindLoadedState(state)
        loadingStar.visibility = View.GONE
        errorInfoView.visibility = View.GONE
        mainContentScroll.visibility = View.VISIBLE
        contentGroupView.visibility = View.VISIBLE
        // Runs after binding so updatePurchaseButton finds subscription details; it reruns on
        // every Loaded state.
        selectPlanFromIntent()
        addFinishBlockSpacer()
    }

    private suspend fun bindLoadedState(state: SubscriptionUiState) {
        // Loaded status without details is shown as the error layout and no card is bound.
        val offerDetails = state.subscriptionDetails() ?: run {
            showErrorState()
            return
        }
        // The academy card is hidden when the state says so, but its prices are still bound below.
        letrasAcademyOfferCard.visibility = if (state.academyVisible()) View.VISIBLE else View.GONE
        letrasPremiumOfferCard.productTitle = getPriceDescription(offerDetails.premiumProductInformation)
        // setUpAcademyOffers may overwrite this title in the next step, so the final academy title
        // comes from the chosen offer branch.
        letrasAcademyOfferCard.productTitle = getPriceDescription(offerDetails.academyProductInformation)
        setUpAcademyOffers(offerDetails.academyProductInformation)
    }

    private suspend fun setUpAcademyOffers(productInformation: PremiumProductInfo) {
        val hasReferencePrice = productInformation.referencePrice != null
        val isBlackFridayActive = viewModel.isBlackFridayEnabled()
        val hasPromoPrice = productInformation.promoPrice != null
        val hasErasedPrice = productInformation.erasedPrice != null
        // A reference price wins over a sale: reference price set plus promo and erased prices set
        // picks the trial offer even when the Black Friday flag is on.
        when {
            hasReferencePrice -> bindAcademyTrialOffer(productInformation)
            isBlackFridayActive && hasPromoPrice && hasErasedPrice -> bindBlackFridayOffer(
                promoPrice = productInformation.promoPrice!!,
                erasedPrice = productInformation.erasedPrice!!
            )
            else -> bindAcademyOffer(productInformation)
        }
    }

    private fun bindAcademyOffer(productInformation: PremiumProductInfo) {
        // Shows the plain title and hides the header, undoing whatever a previous sale or trial
        // binding set on this reused card.
        letrasAcademyOfferCard.setProductTitleVisible(true)
        letrasAcademyOfferCard.setHeaderVisible(false)
        letrasAcademyOfferCard.productTitle = getPriceDescription(productInformation)
    }

    private fun bindBlackFridayOffer(promoPrice: String, erasedPrice: String) {
        // Swaps the title for the header, which carries the promo price, the struck price and a
        // discount line.
        letrasAcademyOfferCard.setProductTitleVisible(false)
        letrasAcademyOfferCard.setHeaderVisible(true)
        letrasAcademyOfferCard.setPrices(
            blackFridayPrice = getString(
                R.string.offer_screen_product_black_friday_promo_price_description,
                promoPrice
            ),
            fullPrice = getString(
                R.string.offer_screen_product_black_friday_erased_price_description,
                erasedPrice
            ),
            discountDescription = getString(R.string.offer_screen_product_black_friday_promo_discount_description)
        )
    }

    private fun bindAcademyTrialOffer(productInformation: PremiumProductInfo) {
        letrasAcademyOfferCard.setProductTitleVisible(true)
        // The subtitle appears only for a positive free period; with 0 it is bound but stays
        // hidden.
        letrasAcademyOfferCard.setProductSubtitleVisible(
            productInformation.freeTimeAmount > 0
        )
        letrasAcademyOfferCard.setHeaderVisible(false)
        letrasAcademyOfferCard.productTitle = (
            getReferencePriceDescription(productInformation)
        )
        // A missing free-time unit falls back to days, so 7 with no unit reads as the day plural
        // for 7.
        letrasAcademyOfferCard.productSubtitle = (
            getString(
                R.string.offer_screen_product_trial_description_with_reference_price,
                productInformation.freeTimeAmount,
                getFreeTimeText(
                    freeTimeAmount = productInformation.freeTimeAmount,
                    freeTimeUnit = productInformation.freeTimeUnit ?: FreeTimeUnit.DAY
                )
            )
        )
    }

    private fun showLoading() {
        // Only the loading indicator stays visible; content and error views are hidden.
        loadingStar.visibility = View.VISIBLE
        errorInfoView.visibility = View.GONE
        mainContentScroll.visibility = View.GONE
        contentGroupView.visibility = View.GONE
    }

    private fun showErrorState() {
        contentGroupView.visibility = View.GONE
        loadingStar.visibility = View.GONE
        // Retry asks the view model to fetch again and close exits the screen with RESULT_OK.
        errorInfoView.showUnavailableError(
            getString(R.string.offer_screen_error_feedback_title),
            getString(R.string.offer_screen_error_feedback_subtitle),
            createRetryListener(),
            createCloseListener()
        )
    }

    private fun createCloseListener() = object : InfoView.CloseListener { override fun close() = exitOfferScreen() }

    private fun createRetryListener() = InfoView.RetryListener { viewModel.fetchSubscriptionData() }

    // Adds empty space at the end of the content so the purchase block does not cover it
    private fun addFinishBlockSpacer() {
        // Reads the purchase block height at call time; before that block has been laid out the
        // height is 0 and the spacer adds no room.
        val referenceHeight = finishPurchaseBlockView.height
        // A new spacer view is created and appended at the end of the content block on each call.
        spaceBehindFinishBlockView = View(this)
        spaceBehindFinishBlockView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            referenceHeight
        )
        mainContentBlock.addView(spaceBehindFinishBlockView)
    }

    private fun markStartTime() {
        startTime = getCurrentTimeMillis()
    }

    private fun clearStartTime() {
        startTime = null
    }

    private fun exitOfferScreen() {
        // Every exit route reports RESULT_OK: redirect, close button, free plan, restore after
        // login, error close and the thank-you screen's return.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    private fun getPriceDescription(productInformation: PremiumProductInfo): String {
        val freeTimeUnit = productInformation.freeTimeUnit
        val freeTimeAmount = productInformation.freeTimeAmount
        // The trial wording needs both a positive amount and a known unit; with amount 7 but no
        // unit, the plain price wording is used.
        return if (freeTimeAmount > 0 && freeTimeUnit != null) {
            when (productInformation.planType) {
                // A MONTHLY plan with 7 DAY free gives the monthly trial string filled with "7",
                // the day plural for 7 and the price to pay.
                PlanType.MONTHLY -> getString(
                    R.string.offer_screen_product_price_description_with_trial_month,
                    freeTimeAmount.toString(),
                    getFreeTimeText(freeTimeAmount, freeTimeUnit),
                    productInformation.priceToPay
                )

                PlanType.HALF_YEARLY -> getString(
                    R.string.offer_screen_product_price_description_with_trial_half_year,
                    freeTimeAmount.toString(),
                    getFreeTimeText(freeTimeAmount, freeTimeUnit),
                    productInformation.priceToPay
                )

                PlanType.YEARLY -> getString(
                    R.string.offer_screen_product_price_description_with_trial_year,
                    freeTimeAmount.toString(),
                    getFreeTimeText(freeTimeAmount, freeTimeUnit),
                    productInformation.priceToPay
                )
                // A one-time fee uses the same price-only wording in both branches, so any free
                // period is not shown.
                PlanType.ONE_TIME_FEE -> getString(
                    R.string.offer_screen_product_price_description_one_time_fee,
                    productInformation.priceToPay
                )
            }
        } else {
            when (productInformation.planType) {
                PlanType.MONTHLY -> getString(R.string.offer_screen_product_price_description_month, productInformation.priceToPay)
                PlanType.HALF_YEARLY -> getString(R.string.offer_screen_product_price_description_half_year, productInformation.priceToPay)
                PlanType.YEARLY -> getString(R.string.offer_screen_product_price_description_year, productInformation.priceToPay)
                PlanType.ONE_TIME_FEE -> getString(R.string.offer_screen_product_price_description_one_time_fee, productInformation.priceToPay)
            }
        }
    }

    private fun getReferencePriceDescription(productInformation: PremiumProductInfo): String {
        // Called only when referencePrice is non-null, from the trial offer branch of
        // setUpAcademyOffers.
        return when (productInformation.planType) {
            PlanType.MONTHLY -> getString(
                R.string.offer_screen_product_price_description_with_reference_price_month,
                productInformation.referencePrice,
                productInformation.priceToPay
            )

            PlanType.HALF_YEARLY -> getString(
                R.string.offer_screen_product_price_description_with_reference_price_half_year,
                productInformation.referencePrice,
                productInformation.priceToPay
            )

            PlanType.YEARLY -> getString(
                R.string.offer_screen_product_price_description_with_reference_price_year,
                productInformation.referencePrice,
                productInformation.priceToPay
            )
            // A one-time fee shows only the price to pay, without the reference price.
            PlanType.ONE_TIME_FEE -> getString(
                R.string.offer_screen_product_price_description_one_time_fee,
                productInformation.priceToPay
            )
        }
    }

    /**
     * Picks the plural resource for the unit and lets the amount select its quantity form.
     */
    private fun getFreeTimeText(freeTimeAmount: Int, freeTimeUnit: FreeTimeUnit) =
        when (freeTimeUnit) {
            FreeTimeUnit.DAY -> getQuantityText(R.plurals.offer_screen_day, freeTimeAmount)

            FreeTimeUnit.MONTH -> getQuantityText(R.plurals.offer_screen_month, freeTimeAmount)

            FreeTimeUnit.YEAR -> getQuantityText(R.plurals.offer_screen_year, freeTimeAmount)
        }

    private fun getQuantityText(resId: Int, quantity: Int): String {
        // Returns the plural text for the quantity with no format arguments applied.
        return resources.getQuantityString(resId, quantity)
    }

    private fun showSnackbar(messageId: Int) {
        // Anchored to the root layout and shown for the long duration, used for purchase errors.
        CosmosSnackbar.make(rootView, messageId, CosmosSnackbar.Duration.LONG).show()
    }

    private fun createAnalyticsPage(): AnalyticsPage = PremiumAndAcademySubscriptionRequest()

    companion object {
        // Intent extra keys shared by createIntent and the reads in this activity.
        private const val EXTRA_IN_APP_PURCHASE_SOURCE = "ak_in_app_purchase_source"
        private const val EXTRA_IN_APP_PURCHASE_SHOW_FREE_PLAN = "ak_in_app_purchase_show_free_plan"
        private const val EXTRA_IN_APP_PURCHASE_SELECTED_PLAN = "ak_in_app_purchase_selected_plan"
        private var isActive: Boolean = false
        // Builds the intent this screen reads: a required source, the free plan switch and an
        // optional preselected plan.
        fun createIntent(
            context: Context,
            inAppPurchaseSource: InAppPurchaseSource,
            showFreePlan: Boolean,
            selectedPlan: InAppPurchaseProductPlatform?
        ): Intent {
            return Intent(context, PremiumAndAcademySubscriptionActivity::class.java).apply {
                putExtra(EXTRA_IN_APP_PURCHASE_SOURCE, inAppPurchaseSource)
                putExtra(EXTRA_IN_APP_PURCHASE_SHOW_FREE_PLAN, showFreePlan)
                // A null plan stores a null string, which makes selectPlanFromIntent skip
                // preselection.
                putExtra(EXTRA_IN_APP_PURCHASE_SELECTED_PLAN, selectedPlan?.toString())
            }
        }

        fun isActivityRunning() = isActive
    }
}
