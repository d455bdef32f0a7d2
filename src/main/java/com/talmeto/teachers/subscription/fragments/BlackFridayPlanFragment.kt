/*
 * Shows a single yearly subscription offer on a themed screen, loads its price from billing and
 * starts the purchase when the plan button is tapped. onViewCreated registers observers on
 * BlackFridayPlanViewModel, hands purchaseListener to AcademySubscriptionRepository and asks the
 * view model for plan data. When loading ends, billing is connected, and the listener's callbacks
 * fill in prices or show errors. A completed purchase is either associated through the view model
 * for a logged-in user or sent to the login screen. View model results then navigate or finish the
 * activity. onPause undoes the theming from onCreateView and detaches the listener.
 */
package com.talmeto.teachers.subscription.fragments

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.R
import com.talmeto.teachers.subscription.analytics.param.AcademyInAppPurchaseSource
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.viewmodels.BlackFridayPlanViewModel
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionRepository
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.BlackFridayPlanBinding
import unnamed.MainThreadExecutor
import unnamed.PurchaseFactory
import unnamed.PurchaseIntent
import unnamed.PurchaseListener
import unnamed.ServiceLocator
import unnamed.UrlBuilder
import unnamed.openLinkInBrowser
import unnamed.ensureLightStatusIcons
import unnamed.getActivePrice
import unnamed.getPriceFormat
import unnamed.isDarkModeOn

class BlackFridayPlanFragment : BaseSubscriptionFragment() {

    private val viewModel: BlackFridayPlanViewModel by viewModels()

    private var _binding: BlackFridayPlanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Must be assigned before onViewCreated runs, because it is used there; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var academySubscriptionRepository: AcademySubscriptionRepository

    /**
     * Assigned in onCreateView, so navigation posted later through MainThreadExecutor always finds
     * it set.
     */
    lateinit var navController: NavController

    /**
     * Read fresh from the hosting activity's intent on every access; it is null when the fragment
     * is detached or the extra is absent.
     */
    private val purchaseSource: AcademyInAppPurchaseSource?
        get() = activity?.intent?.getParcelableExtra(
            "purchase_event_source"
        )

    /**
     * Receives billing callbacks from the repository; every branch touches binding, so callbacks
     * must arrive while the view exists.
     */
    private val purchaseListener = object : PurchaseListener {
        override fun onSkuDetailsLoaded(academySkuDetails: AcademySubscriptionRepository.AcademySkuDetails?) {
            val plan = academySkuDetails?.yearlySubscriptionProductDetails
            // Missing yearly product details are handled like a cancelled purchase: prices are
            // hidden, the button is disabled and an error is shown.
            if (plan == null) {
                onPurchaseCancelled()
                return
            }
            updatePrices(plan)
            // The button gets a click handler only after details load, and that handler captures
            // this exact plan.
            binding.planButton.setOnClickListener { onPlanClick(plan) }
        }

        override fun onPurchaseSuccess(purchaseToken: String, sku: String) {
            startPurchase(purchaseToken, sku)
        }

        override fun onPurchaseCancelled() {
            binding.pricesViewsGroup.visibility = View.INVISIBLE
            binding.loadingView.hide()
            updateButtonState(CosmosButton.ButtonState.DisabledState())
            showSnackbar(R.string.error_purchase)
        }

        override fun onSkuDetailsFailed() {
            binding.pricesViewsGroup.visibility = View.INVISIBLE
            binding.loadingView.hide()
            updateButtonState(CosmosButton.ButtonState.DisabledState())
            showSnackbar(R.string.error_loading_subscription)
        }

        override fun onSubscriptionChanged() {
            // Despite the callback's name, this only goes to analytics tracking.
            trackPurchaseEvent()
        }

        override fun onPurchaseError() {
            trackPurchaseError()
        }

        private fun onPlanClick(plan: ProductDetails) {
            academySubscriptionRepository.launchPurchaseFlow(
                plan,
                requireActivity()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view alive.
        _binding = null
    }

    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass each time the fragment returns to the foreground.
        binding.root.requestLayout()
    }

    override fun onPause() {
        super.onPause()
        // Light status icons are restored only outside dark mode, reversing the change made in
        // onCreateView.
        activity?.let { activity ->
            if (!activity.isDarkModeOn()) {
                activity.ensureLightStatusIcons()
            }
        }
        // Swaps the container's Black Friday drawable back to the plain screen colour.
        activity?.findViewById<ConstraintLayout>(R.id.subscription_container)?.background =
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.screen_background))
        // Detaches the listener so billing callbacks do not reach a paused fragment.
        academySubscriptionRepository.clearAcademySubscriptionListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before any loading starts, so no emission from the loads below is
        // missed.
        observeViewModel()
        setClickListeners()
        showRestoreIfNeeded()
        // Runs in the fragment's lifecycleScope; its result arrives through the pendingPurchase
        // observer, not a return value.
        lifecycleScope.launch {
            viewModel.loadPendingPurchaseIfExist()
        }
        // Registered before loadPlansData so callbacks triggered by the load reach this fragment.
        academySubscriptionRepository.setAcademySubscriptionListener(purchaseListener)
        viewModel.loadPlansData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.ensureLightStatusIcons()
        navController = findNavController()
        activity?.findViewById<ConstraintLayout>(R.id.subscription_container)?.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.black_friday_background
            )
        // Wrapping the inflater's context makes the inflated views use AppTheme_Subscription
        // whatever the activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.AppTheme_Subscription)
        _binding = BlackFridayPlanBinding.inflate(
            inflater.cloneInContext(contextThemeWrapper), container, false
        )
        return binding.root
    }

    private fun setClickListeners() {
        with(binding) {
            termsOfUseLink.setOnClickListener {
                val context = requireContext()
                val link = context.getString(R.string.subscription_footer_terms_of_use_link)
                // Adds a UTM campaign tag of "black_friday" to the terms link before opening it.
                context.openLinkInBrowser(UrlBuilder.appendUTM(link, campaign = "black_friday"))
            }
            closeButton.setOnClickListener {
                val activity = requireActivity()
                // RESULT_FIRST_USER marks a user dismissal, unlike the RESULT_OK set on every
                // purchase path.
                activity.setResult(Activity.RESULT_FIRST_USER)
                activity.finish()
            }
            // Calls showPaywall with its empty default token and sku.
            restoreButton.setOnClickListener { showPaywall() }
        }
    }

    private fun showRestoreIfNeeded() {
        // A null loginService counts as not logged in, so the restore view is shown.
        val isUserLoggedIn = ServiceLocator.loginService?.isAuthenticated() == true
        if (!isUserLoggedIn) {
            binding.restorePurchase.isVisible = true
        }
    }

    private fun updateButtonState(state: CosmosButton.ButtonState) {
        // Switches to the main dispatcher so billing callbacks can update the button from any
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.planButton.changeState(state)
        }
    }

    fun updatePrices(plan: ProductDetails) {
        val price = plan.getActivePrice()
        // The formatted price must parse as a plain number once commas become dots; for example,
        // "119,88" gives 119.88 / 12 ≈ 9.99.
        val priceFormat = String.format(getPriceFormat(), price)
        // Monthly equivalent of the plan price
        val monthlyPriceAsFloat = priceFormat.replace(',', '.').toFloat() / 12
        // Shows the price with a comma decimal separator, so "119.88" is displayed as "119,88".
        binding.priceText.text = priceFormat.replace('.', ',')
        // The monthly figure, not the yearly price, is the format argument of the savings string.
        val savesInYear = resources.getString(R.string.subscription_yearly_savings_text, monthlyPriceAsFloat)
        binding.savingsText.text = savesInYear
        binding.pricesViewsGroup.isVisible = true
        binding.loadingView.hide()
    }

    fun showPaywall(
        purchaseToken: String = "",
        sku: String = ""
    ) {
        var direction: NavDirections = SubscriptionFragmentDirections.toSubscriptionLogin(purchaseToken, sku)
        // The destination is checked when the posted block runs. From the plan screen it goes to
        // login with the token and sku. From the login screen it goes to the PurchaseFactory
        // destination. Any other destination does nothing.
        MainThreadExecutor.post {
            val currentDestinationId = navController.currentDestination?.id
            if (currentDestinationId == R.id.blackFridayPlanSelectorFragment) {
                navController.navigate(direction)
            } else if (currentDestinationId == R.id.subscriptionLoginFragment) {
                direction = PurchaseFactory.create(purchaseToken, sku)
                navController.navigate(direction)
            }
        }
    }

    /**
     * Re-registers the listener before initBilling, because onPause may have cleared it.
     */
    private fun connectBilling() {
        academySubscriptionRepository.setAcademySubscriptionListener(purchaseListener)
        academySubscriptionRepository.initBilling()
    }

    /**
     * Runs after purchaseSuccess fires and navigates to the concluded screen.
     */
    private fun selectMonthlyPlan() {
        MainThreadExecutor.post {
            val direction = SubscriptionFragmentDirections.toSubscriptionConcluded()
            navController.navigate(direction)
        }
    }

    /**
     * Runs after purchaseError fires and navigates to the in-analysis screen.
     */
    private fun selectYearlyPlan() {
        MainThreadExecutor.post {
            val direction = SubscriptionFragmentDirections.toSubscriptionInAnalysis()
            navController.navigate(direction)
        }
    }

    private fun startPurchase(purchaseToken: String, sku: String) {
        // RESULT_OK is set before branching, so the activity reports success even if the user
        // leaves later.
        requireActivity().setResult(Activity.RESULT_OK)
        val source = purchaseSource
        val isUserLoggedIn = ServiceLocator.loginService?.isAuthenticated() == true
        if (isUserLoggedIn) {
            // A missing source is sent as an empty string; the outcome returns through the
            // purchaseSuccess or purchaseError observers.
            purchaseWithSource(purchaseToken, sku, source?.name ?: "")
        } else {
            showPaywall(purchaseToken, sku)
        }
    }

    fun purchaseWithSource(
        purchaseToken: String,
        sku: String,
        source: String,
    ) {
        viewModel.associatePurchase(
            purchaseToken,
            sku,
            source
        )
    }

    private fun trackPurchaseEvent() {
        showSnackbar(R.string.error_purchase)
        // When no source was passed in the intent, no analytics event is sent.
        val source = purchaseSource ?: return
        viewModel.analyticsEvent(PurchaseIntent.Event(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, source))
    }

    private fun trackPurchaseError() {
        val source = purchaseSource ?: return
        viewModel.analyticsEvent(PurchaseIntent.Error(InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION, source))
    }

    private fun observeViewModel() {
        with(viewModel) {
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.pricesViewsGroup.visibility = View.INVISIBLE
                    binding.loadingView.show()
                } else {
                    // Billing starts only once loading reports false, and it starts again on each
                    // later false emission.
                    connectBilling()
                }
            }
            subscribed.observe(viewLifecycleOwner) { isUserSubscriber ->
                if (isUserSubscriber) {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
            // Despite its name, a true value here means the subscription already belongs to
            // another account, so the activity closes as successful.
            plansLoaded.observe(viewLifecycleOwner) { userHasSubscriptionInOtherAccount ->
                if (userHasSubscriptionInOtherAccount) {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
            purchaseError.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    requireActivity().setResult(Activity.RESULT_OK)
                    selectYearlyPlan()
                }
            }
            purchaseSuccess.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    requireActivity().setResult(Activity.RESULT_OK)
                    selectMonthlyPlan()
                }
            }
            // A pending purchase resumes through showPaywall with the stored token and sku.
            pendingPurchase.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { purchaseInfo ->
                    showPaywall(purchaseInfo.purchaseToken, purchaseInfo.purchaseSku)
                }
            }
        }
    }

    private fun showSnackbar(resourceId: Int, duration: CosmosSnackbar.Duration = CosmosSnackbar.Duration.LONG) {
        try {
            // Uses the root of the whole view hierarchy; an IllegalArgumentException from the
            // snackbar is logged instead of crashing the screen.
            CosmosSnackbar.make(binding.root.rootView, resourceId, duration).show()
        } catch (exception: IllegalArgumentException) {
            Log.e("BlackFridayFragment", "Got an error trying to show CosmosSnackbar: $exception")
        }
    }

    companion object
}
