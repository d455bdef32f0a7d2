/*
 * Shows a single yearly subscription plan, runs its purchase through the billing repository, and
 * then either closes the host activity or navigates to a follow-up screen. onViewCreated attaches
 * the view model observers, registers subscriptionCallbacks with the repository and requests plan
 * data. When loading finishes, billing starts, and loaded product details arm the purchase button.
 * A successful purchase goes either to the login flow or to association through the view model,
 * and association results arrive back as one-shot events that pick the next destination. The
 * binding exists only between onCreateView and onDestroyView, which also clears the repository
 * listener.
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
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.talmeto.teachers.subscription.viewmodels.SinglePlanViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionRepository
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.FragmentSinglePlanBinding
import unnamed.MainThreadExecutor
import unnamed.PurchaseFactory
import unnamed.PurchaseIntent
import unnamed.PurchaseListener
import unnamed.ServiceLocator
import unnamed.UrlBuilder
import unnamed.openLinkInBrowser
import unnamed.ensureLightStatusIcons
import unnamed.isDarkModeOn

class SinglePlanFragment : BaseSubscriptionFragment() {

    /**
     * Assigned in onCreateView and read later by the navigation helpers, whose blocks are posted
     * to the main thread.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var academySubscriptionRepository: AcademySubscriptionRepository

    override fun getCurrentPage(): AnalyticsPage? = null

    private var _binding: FragmentSinglePlanBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets the backing field to null.
     */
    private val binding get() = _binding!!
    private val viewModel: SinglePlanViewModel by viewModels()

    /**
     * Receives billing events from the repository. It is registered in onViewCreated and again in
     * startBillingConnection, and it is cleared in onDestroyView.
     */
    private val subscriptionCallbacks = object : PurchaseListener {

        // The purchase button gets a click listener only here. If the details or their yearly plan
        // are null, the screen is treated as a purchase error: the button is disabled and a
        // snackbar is shown. Otherwise each tap launches the billing flow for the yearly plan
        // against the current activity.
        override fun onSkuDetailsLoaded(availablePlans: AcademySubscriptionRepository.AcademySkuDetails?) {
            val yearlyPlan = availablePlans?.yearlySubscriptionProductDetails
            availablePlans?.referenceYearlySubscriptionProductDetails

            if (yearlyPlan == null) {
                onPurchaseError()
            } else {
                binding.purchaseButton.setOnClickListener {
                    academySubscriptionRepository.launchPurchaseFlow(yearlyPlan, requireActivity())
                }
            }
        }

        // Also disables the purchase button, but shows the generic purchase error text instead of
        // the subscription error text that onPurchaseError uses.
        override fun onSkuDetailsFailed() {
            updateButtonState(CosmosButton.ButtonState.DisabledState())
            showSnackbar(R.string.generic_purchase_error)
        }

        override fun onPurchaseError() {
            updateButtonState(CosmosButton.ButtonState.DisabledState())
            showSnackbar(R.string.generic_subscription_error)
        }

        override fun onPurchaseSuccess(purchaseToken: String, sku: String) {
            onPurchaseCompleted(purchaseToken, sku)
        }

        // A cancelled purchase shows the subscription error snackbar and logs a purchase intent,
        // but only if a purchase source exists.
        override fun onPurchaseCancelled() = requestPurchase()

        // A subscription change only logs a restore intent, and only when a purchase source is
        // present.
        override fun onSubscriptionChanged() = requestRestorePurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        navController = findNavController()

        // Replaces the host container's background while this screen is shown. onDestroyView puts
        // back a plain color background.
        activity
            ?.findViewById<ConstraintLayout>(R.id.subscription_container)
            ?.background = ContextCompat.getDrawable(requireContext(), R.drawable.screen_background_color)

        // The inflater is cloned with the singlePlan theme so this layout takes that style without
        // changing the activity theme. The root is not attached here because the fragment manager
        // attaches it.
        _binding = FragmentSinglePlanBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.singlePlan)),
            container,
            false
        )

        return binding.root
    }

    /**
     * Requests a new layout pass every time the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        binding.root.requestLayout()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before any loading starts, so no emission from the loads below is
        // missed.
        observeViewModel()
        bindClickListeners()
        updateRestoreVisibility()
        lifecycleScope.launch {
            // A suspend call run in the fragment's lifecycle scope. A pending purchase it finds is
            // delivered through the pendingPurchase event.
            viewModel.loadPendingPurchaseIfExist()
        }

        academySubscriptionRepository.setAcademySubscriptionListener(subscriptionCallbacks)
        viewModel.loadPlansData()
    }

    override fun showPage(page: AnalyticsPage) {}

    private fun bindClickListeners() {
        binding.termsOfUse.setOnClickListener { openTermsOfUse(it) }
        binding.restoreButton.setOnClickListener { onRestoreClick(it) }
    }

    private fun observeViewModel() {

        // Each false emission calls startBillingConnection, so the listener is set again and
        // initBilling runs again on every one.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                startBillingConnection()
            }
        }

        // An active subscription closes the activity with RESULT_OK, and a true planAvailability
        // below does the same.
        viewModel.subscriptionActive.observe(viewLifecycleOwner) { isUserSubscriber ->
            if (isUserSubscriber) {
                val resultActivity = requireActivity()
                resultActivity.setResult(Activity.RESULT_OK)
                resultActivity.finish()
            }
        }

        viewModel.planAvailability.observe(viewLifecycleOwner) { userHasSubscriptionInOtherAccount ->
            if (userHasSubscriptionInOtherAccount) {
                val resultActivity = requireActivity()
                resultActivity.setResult(Activity.RESULT_OK)
                resultActivity.finish()
            }
        }

        // getContentIfNotHandled lets each event act only once, so re-observing after a view is
        // recreated does not navigate again. An association error leads to the in-analysis screen
        // and a success to the concluded screen, and both set RESULT_OK first.
        viewModel.associateError.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                requireActivity().setResult(Activity.RESULT_OK)
                openTrialPaywall()
            }
        }

        viewModel.associateResult.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                requireActivity().setResult(Activity.RESULT_OK)
                openDefaultPaywall()
            }
        }

        // A stored purchase is resumed with its token and SKU through the same routing that a
        // fresh purchase uses.
        viewModel.pendingPurchase.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { startPurchase(it.purchaseToken, it.purchaseSku) }
        }
    }

    private fun updateButtonState(buttonState: CosmosButton.ButtonState) {
        // The state change runs on the main dispatcher, so callers on any thread can use this
        // method for a view update.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.purchaseButton.changeState(buttonState)
        }
    }

    private fun updateRestoreVisibility() {
        // A null login service counts as not authenticated because of the != true check. This
        // method only shows the restore section and never hides it.
        if (ServiceLocator.loginService?.isAuthenticated() != true) {
            binding.restorePurchase.visibility = View.VISIBLE
        }
    }

    private fun showSnackbar(
        @StringRes stringResId: Int,
        duration: CosmosSnackbar.Duration = CosmosSnackbar.Duration.LONG
    ) {
        // An IllegalArgumentException from make is logged instead of crashing the screen.
        try {
            CosmosSnackbar.make(binding.root.rootView, stringResId, duration).show()
        } catch (illegalException: IllegalArgumentException) {
            Log.e(
                "SinglePlanFragment",
                "Got an error trying to show CosmosSnackbar: $illegalException"
            )
        }
    }

    private fun openTermsOfUse(view: View) {
        // The terms URL gets UTM parameters with the campaign "single_plan" before it opens in the
        // browser.
        requireContext().openLinkInBrowser(
            UrlBuilder.appendUTM(
                requireContext().getString(R.string.terms_of_use_url),
                campaign = "single_plan"
            )
        )
    }

    /**
     * The empty defaults are used by the restore click, which routes to login without a purchase.
     * Navigation depends on the destination at the moment the posted block runs, not when the call
     * is made.
     */
    private fun startPurchase(
        purchaseToken: String = "",
        sku: String = ""
    ) {
        var directions: NavDirections = SubscriptionFragmentDirections.toSubscriptionLogin(
            purchaseToken = purchaseToken,
            purchaseSku = sku
        )
        // Posted to the main thread. Navigation happens only from this plan screen or the
        // login screen; on any other destination nothing happens.
        MainThreadExecutor.post {
            when (navController.currentDestination?.id) {
                R.id.oneTimePaymentFragment -> navController.navigate(directions)
                R.id.subscriptionLoginFragment -> {
                    directions = PurchaseFactory.createLoginPurchase(
                        purchaseToken = purchaseToken,
                        purchaseSku = sku
                    )
                    navController.navigate(directions)
                }
            }
        }
    }

    /**
     * Navigation is posted to the main thread, because these helpers are called from LiveData
     * observers that react to association results.
     */
    private fun openDefaultPaywall() {
        MainThreadExecutor.post {
            navController.navigate(directions = SubscriptionFragmentDirections.toSubscriptionConcluded())
        }
    }

    private fun openTrialPaywall() {
        MainThreadExecutor.post {
            navController.navigate(directions = SubscriptionFragmentDirections.toSubscriptionInAnalysis())
        }
    }

    private fun onRestoreClick(view: View) {
        // Restore reuses the purchase routing with an empty token and SKU.
        startPurchase()
    }

    private fun onPurchaseCompleted(purchaseToken: String, sku: String) {
        // RESULT_OK is set before routing, so the purchase counts as a success whichever path
        // follows.
        requireActivity().setResult(Activity.RESULT_OK)
        with(getPurchaseSource()) {
            // Without an authenticated user the purchase goes through login with its token.
            // Otherwise it is associated at once, with the media origin taken from the purchase source
            // name, or empty when there is no source.
            if (ServiceLocator.loginService?.isAuthenticated() != true) {
                startPurchase(purchaseToken = purchaseToken, sku = sku)
            } else {
                submitPurchase(
                    purchaseToken = purchaseToken,
                    sku = sku,
                    mediaOrigin = (this?.name).orEmpty()
                )
            }
        }
    }

    /**
     * Hands the purchase to the view model, whose outcome comes back through associateResult or
     * associateError.
     */
    fun submitPurchase(
        purchaseToken: String,
        sku: String,
        mediaOrigin: String
    ) {
        viewModel.associatePurchase(
            purchaseToken = purchaseToken,
            sku = sku,
            mediaOrigin = mediaOrigin
        )
    }

    private fun getPurchaseSource(): AcademyInAppPurchaseSource? {
        // Returns null when the fragment has no activity or the intent lacks the
        // "purchase_event_source" extra.
        return activity?.intent?.getParcelableExtra("purchase_event_source")
    }

    private fun requestPurchase() {
        // The snackbar is shown even when no source exists and the function returns early without
        // logging.
        showSnackbar(R.string.generic_subscription_error)
        val purchaseSource = getPurchaseSource() ?: return
        viewModel.logEvent(
            event = PurchaseIntent.Purchase(
                inAppPurchaseProductPlatform = InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION,
                inAppPurchaseSource = purchaseSource
            )
        )
    }

    private fun requestRestorePurchases() {
        val purchaseSource = getPurchaseSource() ?: return
        viewModel.logEvent(
            event = PurchaseIntent.Restore(
                inAppPurchaseProductPlatform = InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION,
                inAppPurchaseSource = purchaseSource
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Light status icons are set only when dark mode is off, because this screen may have
        // changed them.
        activity
            ?.takeIf { it.isDarkModeOn().not() }
            ?.ensureLightStatusIcons()

        activity
            ?.findViewById<ConstraintLayout>(R.id.subscription_container)
            ?.background = ColorDrawable(
            ContextCompat.getColor(
                requireContext(),
                R.color.screen_background
            )
        )

        // The listener is cleared before the binding is set to null, so later billing callbacks
        // cannot reach a released view.
        academySubscriptionRepository.clearAcademySubscriptionListener()
        _binding = null
    }

    private fun startBillingConnection() {
        // The listener is registered again right before initBilling, so billing events always have
        // a receiver once billing starts.
        academySubscriptionRepository.setAcademySubscriptionListener(subscriptionCallbacks)
        academySubscriptionRepository.initBilling()
    }

    companion object
}
