/*
 * Shows three subscription pricing cards (annual, semiannual, monthly), fills them from product
 * details that the subscription repository delivers through a listener, and handles what happens
 * after a purchase. Loading starts in onViewCreated: observers are attached, the listener is
 * registered and the view model loads plan data. When the view model's loading ends, the listener
 * is registered again and billing is initialised, and pricing arrives in onSkuDetailsLoaded. A
 * purchase success sends an analytics intent and then either opens login or associates the
 * purchase, depending on authentication. View-model events drive navigation to the concluded,
 * in-analysis or login screens, or finish the activity for subscribers. The binding and the
 * listener exist only between onCreateView and onDestroyView.
 */
package com.talmeto.teachers.subscription.fragments

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.subscription.analytics.param.AcademyInAppPurchaseSource
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.customviews.PricingCardView
import com.talmeto.teachers.subscription.viewmodels.ChooseYourPlanViewModel
import com.android.billingclient.api.ProductDetails
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AcademyConfigSource
import unnamed.AcademySubscriptionRepository
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.FlagHolder
import unnamed.FragmentChooseYourPlanBinding
import unnamed.MainThreadExecutor
import unnamed.PurchaseIntent
import unnamed.PurchaseListener
import unnamed.SubscriptionPlanButtonText
import unnamed.UrlBuilder
import unnamed.openLinkInBrowser
import unnamed.getActivePrice
import unnamed.getAnnualPrice
import unnamed.getAnnualPriceDifference
import unnamed.getPriceText
import unnamed.formatPrice
import unnamed.makeBold
import unnamed.setColor
import unnamed.increaseFontSize

class ChooseYourPlanFragment : BaseSubscriptionFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not hold the view
     * hierarchy after the view is gone.
     */
    private var binding: FragmentChooseYourPlanBinding? = null
    /**
     * Throws if read outside the view's lifetime; the listener callbacks read it, which is why the
     * listener is cleared in onDestroyView.
     */
    private val requireBinding get() = binding!!

    private val viewModel: ChooseYourPlanViewModel by viewModels()

    @Inject
    lateinit var academyLoginServiceProvider: AcademyLoginServiceInterface

    @Inject
    lateinit var academySubscriptionRepository: AcademySubscriptionRepository

    @Inject
    lateinit var remoteConfig: AcademyConfigSource

    /**
     * Repository callbacks for this screen; the same instance is registered both in onViewCreated
     * and in registerAndRefresh.
     */
    private val purchaseListener = object : PurchaseListener {
        // A cancelled purchase goes through startPurchase, which shows the generic error snackbar
        // and then sends a Start intent.
        override fun onPurchaseCancelled() {
            startPurchase()
        }

        override fun onSkuDetailsLoaded(skuDetails: AcademySubscriptionRepository.AcademySkuDetails?) {
            // Null details return at once: cards keep their current loading state and no error is
            // shown.
            skuDetails ?: return
            // Kept in monthly, half-yearly, yearly order with missing plans dropped; this list is
            // what applyPromotion compares prices across.
            val plans = listOf(
                skuDetails.monthlySubscriptionProductDetails,
                skuDetails.halfYearlySubscriptionProductDetails,
                skuDetails.yearlySubscriptionProductDetails
            ).filterNotNull()

            // No available plan is treated exactly like a failed load.
            if (plans.isEmpty()) return onSkuDetailsFailed()

            // The background image shows only when all three plans exist; with two plans, for
            // example, it is GONE.
            val isAnnualBest = plans.size == 3
            val bestAnnualContentDescription =  requireBinding.annualPricingCard
            requireBinding.backgroundImage.visibility = if (isAnnualBest) View.VISIBLE else View.GONE

            // Each card is handled separately; setupPromo hides a card whose product details are
            // null.
            setupPromo(bestAnnualContentDescription, skuDetails.yearlySubscriptionProductDetails, plans, R.string.letras_academy_app_subscription_plans_subscribe_pricing_card_annual_title)
            setupPromo(requireBinding.semiannualPricingCard, skuDetails.halfYearlySubscriptionProductDetails, plans, R.string.letras_academy_app_subscription_plans_subscribe_pricing_card_semiannual_title)
            setupPromo(requireBinding.monthlyPricingCard, skuDetails.monthlySubscriptionProductDetails, plans, R.string.letras_academy_app_subscription_plans_subscribe_pricing_card_monthly_title)

            // Sets loading to false on every card; unlike stopCardsLoading it does not call
            // stopShimmer itself.
            setCardsLoading(false)
        }

        override fun onSubscriptionChanged() {
            startSecondaryPurchase()
        }

        // Stops the shimmer but leaves each card's loading flag unchanged.
        override fun onSkuDetailsFailed() {
            stopCardsLoading()
            showSnackbar(requireBinding.root, R.string.generic_error_message)
        }

        // Qualified call to the fragment's private onPurchaseCompleted.
        override fun onPurchaseSuccess(purchaseToken: String, sku: String) {
            this@ChooseYourPlanFragment.onPurchaseCompleted(purchaseToken, sku)
        }

        override fun onPurchaseError() {
            showSnackbar(messageRes = R.string.purchase_error_message)
            stopCardsLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // cloneInContext with a ContextThemeWrapper makes the inflated views use
        // AcademyPurchaseTheme whatever the host activity's theme; attachToRoot is false because
        // the fragment's view is attached by the fragment manager.
        binding = FragmentChooseYourPlanBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AcademyPurchaseTheme)),
            container,
            false)
        return requireBinding.root
    }

    private fun startPurchase() {
        // The snackbar is shown every time, while the Start event is sent only when the host
        // intent carries a purchase source.
        showSnackbar(messageRes = R.string.generic_error_message)
        val purchaseEventSource = getPurchaseSource() ?: return
        viewModel.sendEvent(PurchaseIntent.Start(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, purchaseEventSource))
    }

    private fun startSecondaryPurchase() {
        // Same as startPurchase but sends StartSecondary and shows no snackbar.
        val purchaseEventSource = getPurchaseSource() ?: return
        viewModel.sendEvent(PurchaseIntent.StartSecondary(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, purchaseEventSource))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the loads below start, so their results reach the UI.
        observeViewModel()
        requireBinding.appBarShadow.setOnScrollListener(requireBinding.contentScrollView)
        requireBinding.swipeRefresh.isEnabled = true
        requireBinding.swipeRefresh.setOnRefreshListener {
            onRefreshSwipe()
        }
        requireBinding.swipeRefresh.setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.sys_primary, null))

        // Runs in the fragment's lifecycleScope; a pending purchase found here comes back through
        // pendingPurchaseLiveData and leads to the login screen.
        lifecycleScope.launch {
            viewModel.loadPendingPurchaseIfExist()
        }
        // Registered before loadPlansData so billing callbacks triggered by the load reach this
        // fragment.
        academySubscriptionRepository.setAcademySubscriptionListener(purchaseListener)

        viewModel.loadPlansData()
    }

    private fun onRefreshSwipe() {
        // The pull-to-refresh spinner is hidden at once; progress is then shown by the cards
        // through loadingLiveData.
        requireBinding.swipeRefresh.isRefreshing = false
        viewModel.loadPlansData()
    }

    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                setCardsLoading(isLoading)
            } else {
                // When loading ends, the listener is registered again and billing connects, so
                // pricing arrives through onSkuDetailsLoaded.
                registerAndRefresh()
            }
        }

        // A null result from getContentIfNotHandled skips navigation.
        viewModel.pendingPurchaseLiveData.observe(viewLifecycleOwner) { pendingPurchase ->
            pendingPurchase.getContentIfNotHandled()?.let {
                navigateToLogin(it.purchaseToken, it.purchaseSku)
            }
        }

        viewModel.purchaseSuccessLiveData.observe(viewLifecycleOwner) { success ->
            success.getContentIfNotHandled()?.let {
                // Success sets RESULT_OK on the host activity before going to the concluded
                // screen.
                requireActivity().setResult(Activity.RESULT_OK)
                navigateSuccess()
            }
        }

        viewModel.purchaseErrorLiveData.observe(viewLifecycleOwner) { error ->
            error.getContentIfNotHandled()?.let {
                // This branch also sets RESULT_OK, then goes to the in-analysis screen.
                requireActivity().setResult(Activity.RESULT_OK)
                navigateFailure()
            }
        }

        viewModel.subscribedLiveData.observe(viewLifecycleOwner) { isUserSubscriber ->
            if (isUserSubscriber) {
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }

        viewModel.plansLiveData.observe(viewLifecycleOwner) { userHasSubscriptionInOtherAccount ->
            if (userHasSubscriptionInOtherAccount) {
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
        requireBinding.termsOfUse.setOnClickListener(this::onTermsOfUseClick)
    }

    private fun onTermsOfUseClick(view: View) {
        val termsOfUseUrl = requireContext().getString(R.string.letras_academy_app_subscription_plans_footer_terms_of_use_link)
        // The terms link from resources gets a UTM campaign appended before it is opened.
        val urlToOpen = UrlBuilder.appendUTM(termsOfUseUrl, campaign = "letras_academy_app_subscription_plans")
        requireContext().openLinkInBrowser(urlToOpen)
    }

    /**
     * Returns null when the fragment has no activity or the intent lacks the extra; callers then
     * skip analytics events, and login navigation uses an empty source name.
     */
    private fun getPurchaseSource(): AcademyInAppPurchaseSource? =
        activity?.intent?.getParcelableExtra(PURCHASE_SOURCE)

    private fun showSnackbar(
        view: View = requireBinding.root,
        @StringRes messageRes: Int,
        duration: CosmosSnackbar.Duration = CosmosSnackbar.Duration.LONG
    ) {
        try {
            CosmosSnackbar.make(view, messageRes, duration).show()
        } catch (e: IllegalArgumentException) {
            Log.e("ChooseYourPlanFragment", "Got an error trying to show CosmosSnackbar: $e")
        }
    }

    /**
     * Used for users who are already authenticated; the view model associates the purchase with
     * their account.
     */
    private fun startLoginPurchase(
        purchaseToken: String,
        purchaseSku: String,
        purchaseSource: String
    ) {
        viewModel.associatePurchase(purchaseToken, purchaseSku, purchaseSource)
    }

    private fun setupPurchaseClick(pricingCardView: PricingCardView, productDetails: ProductDetails) {
        // Each call replaces the card's listener, so a click always launches the product last
        // bound to that card.
        pricingCardView.onButtonClickListener = View.OnClickListener { onSubscribeClick(productDetails, it) }
    }

    private fun onSubscribeClick(productDetails: ProductDetails, view: View) {
        val activity = requireActivity()
        // The purchase result returns asynchronously through purchaseListener, not through this
        // call.
        academySubscriptionRepository.launchPurchaseFlow(productDetails, activity)
    }

    private fun setPromoDescription(bestAnnualOffer: ProductDetails?, processedOffer: ProductDetails, pricingCardView: PricingCardView) {
        // bestAnnualOffer is the most expensive offer that applyPromotion passes in; the promo
        // text is the formatted difference between the two offers' annual prices, made bold, and
        // then the whole description is coloured.
        val color = ResourcesCompat.getColor(resources, R.color.sys_primary, null)
        bestAnnualOffer ?: return
        val promoPrice = processedOffer.formatPrice(processedOffer.getAnnualPriceDifference(bestAnnualOffer))
        val description = resources.getString(R.string.letras_academy_app_subscription_plans_subscribe_pricing_card_promotional_description, promoPrice)
        val descriptionSpannable = SpannableString(description).makeBold(promoPrice)
        pricingCardView.descriptionText = descriptionSpannable.setColor(description, color)
    }

    private fun setAnnualDescription(bestAnnualOffer: ProductDetails, pricingCardView: PricingCardView) {
        // Shows the offer's total annual price, formatted and in bold inside the annual
        // description string.
        val annualDescription = bestAnnualOffer.formatPrice(bestAnnualOffer.getAnnualPrice())
        val description = resources.getString(R.string.letras_academy_app_subscription_plans_subscribe_pricing_card_annual_description, annualDescription)
        pricingCardView.descriptionText = SpannableString(description).makeBold(annualDescription)
    }

    private fun setCardsLoading(isLoading: Boolean) {
        val pricingCards = listOf(
            requireBinding.annualPricingCard,
            requireBinding.semiannualPricingCard,
            requireBinding.monthlyPricingCard
        )
        // Shimmer is started only when loading begins; the loading flag is set on every card in
        // both cases.
        if (isLoading) pricingCards.forEach { it.startShimmer() }
        pricingCards.forEach { it.loading = isLoading }
    }

    private fun stopCardsLoading() {
        requireBinding.annualPricingCard.stopShimmer()
        requireBinding.monthlyPricingCard.stopShimmer()
        requireBinding.semiannualPricingCard.stopShimmer()
    }

    private fun navigateSuccess() {
        // Navigation is posted through MainThreadExecutor, and findNavController is resolved when
        // the task runs, not when it is posted.
        MainThreadExecutor.execute {
            findNavController().navigate(SubscriptionFragmentDirections.toSubscriptionConcluded())
        }
    }

    private fun navigateFailure() {
        MainThreadExecutor.execute {
            findNavController().navigate(SubscriptionFragmentDirections.toSubscriptionInAnalysis())
        }
    }

    private fun navigateToLogin(purchaseToken: String, purchaseSku: String) {
        // The source's enum name, or an empty string when there is none, is passed as mediaOrigin.
        val suorcePurchase = getPurchaseSource()?.name.orEmpty()
        MainThreadExecutor.execute {
            findNavController().navigate(SubscriptionFragmentDirections.toSubscriptionLogin(purchaseToken, purchaseSku, mediaOrigin = suorcePurchase))
        }
    }

    // Promotes the offer with the lowest annual price, unless it is the only offer or all annual prices match.
    private fun applyPromotion(pricingCardView: PricingCardView, processedOffer : ProductDetails, subscriptions: List<ProductDetails>) {
        // Example: with annual prices monthly 120, semiannual 100 and yearly 80, the cheapest is
        // yearly and the most expensive is monthly; on ties minByOrNull keeps the first in
        // monthly, half-yearly, yearly order.
        val cheaperOffer = subscriptions.minByOrNull { it.getAnnualPrice() }
        val expensiveOffer = subscriptions.maxByOrNull { it.getAnnualPrice() }
        // Both sides are null only when the list is empty, which also counts as equal.
        val isEqualPrice = cheaperOffer?.getAnnualPrice() == expensiveOffer?.getAnnualPrice()

        // In the example only the yearly card takes the promo branch, with a description built
        // from its difference against monthly; the monthly and semiannual cards show their plain
        // annual description.
        if (cheaperOffer?.productId != processedOffer.productId || subscriptions.size == 1 || isEqualPrice) {
            setAnnualDescription(processedOffer, pricingCardView)
        } else {
            setPromoDescription(expensiveOffer, processedOffer, pricingCardView)
            pricingCardView.promotional = true
        }

    }

    private fun onPurchaseCompleted(purchaseToken: String, purchaseSku: String) {
        // The result, the flag and the Completed event happen before the authentication branch, so
        // they apply on both paths.
        requireActivity().setResult(Activity.RESULT_OK)
        FlagHolder.setFlag()
        val purchaseSource = getPurchaseSource()
        purchaseSource?.let { viewModel.sendEvent(PurchaseIntent.Completed(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, it)) }
        // An unauthenticated user goes to login carrying the token and SKU; an authenticated one
        // has the purchase associated directly.
        if (!academyLoginServiceProvider.isAuthenticated()) {
            navigateToLogin(purchaseToken, purchaseSku)
        } else {
            startLoginPurchase(purchaseToken, purchaseSku, purchaseSource?.name.orEmpty())
        }
    }

    private fun registerAndRefresh() {
        // The listener is set again before initBilling so that callbacks from the new billing
        // connection reach this fragment.
        academySubscriptionRepository.setAcademySubscriptionListener(purchaseListener)
        academySubscriptionRepository.initBilling()
    }

    private fun setupPromo(pricingCardView: PricingCardView, processedOffer: ProductDetails?, subscriptions: List<ProductDetails>, @StringRes title: Int) {
        // The title is resolved at once, but every card change waits until the remote config read
        // inside the coroutine returns.
        val titleText = resources.getString(title)
        val isAvailable = processedOffer != null
        lifecycleScope.launch {
            val clientConfig = remoteConfig.getSubscriptionPlanButton()
            pricingCardView.buttonText = SubscriptionPlanButtonText.textFor(requireContext(), clientConfig)
            // Button text is set even on a card that is then hidden because its product details
            // are null.
            pricingCardView.visibility = if (isAvailable) View.VISIBLE else View.GONE
            if (processedOffer != null) {
                pricingCardView.titleText = titleText
                bindPriceText(pricingCardView, processedOffer)
                applyPromotion(pricingCardView, processedOffer, subscriptions)
                setupPurchaseClick(pricingCardView, processedOffer)
            }
        }
    }

    private fun bindPriceText(pricingCardView: PricingCardView, bestAnnualOffer: ProductDetails) {
        // The active price is formatted, then font sizes are raised for the getPriceText part and
        // for the last three characters of the formatted text.
        val priceText = bestAnnualOffer.formatPrice(bestAnnualOffer.getActivePrice())
        val priceReducedText = SpannableString(priceText).increaseFontSize(
            bestAnnualOffer.getPriceText(),
            R.dimen.price_text_size,
            resources
        ).increaseFontSize(
            priceText.takeLast(3),
            R.dimen.validity_text_size,
            resources
        )
        pricingCardView.priceText = priceReducedText
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh layout of the whole screen whenever the fragment resumes.
        requireBinding.root.requestLayout()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before the binding is nulled, so late billing callbacks cannot
        // reach a null binding.
        academySubscriptionRepository.clearAcademySubscriptionListener()
        binding = null
    }

    /**
     * Reports no analytics page for this screen, and showPage below does nothing.
     */
    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    companion object {
        /**
         * Key of the parcelable intent extra that getPurchaseSource reads from the host activity.
         */
        private const val PURCHASE_SOURCE = "purchase_event_source"
    }
}
