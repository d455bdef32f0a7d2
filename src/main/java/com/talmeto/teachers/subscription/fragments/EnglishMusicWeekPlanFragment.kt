/*
 * Shows a paywall for a yearly subscription. The view model reports loading, subscription status
 * and purchase outcomes through LiveData, and the fragment turns each outcome into an activity
 * result or a navigation. When loading ends, billing is started on the repository, whose callbacks
 * reach purchaseListener. A loaded yearly product fills in the prices and makes the details button
 * launch the purchase flow. The listener is registered in onViewCreated and on every reload, and
 * it is cleared in onDestroyView, the same place where the binding is released.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.subscription.analytics.param.AcademyInAppPurchaseSource
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.viewmodels.EnglishMusicWeekPlanViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AcademySubscriptionRepository
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.ColorRes
import unnamed.ContextColors
import kotlinx.coroutines.Dispatchers
import unnamed.DrawableIds
import unnamed.FragmentBinding
import unnamed.MainThreadExecutor
import unnamed.PurchaseIntent
import unnamed.PurchaseListener
import unnamed.ResourceIds2
import unnamed.ServiceLocator
import unnamed.StringRes
import com.android.billingclient.api.ProductDetails
import unnamed.ThemeRes
import unnamed.UrlBuilder
import unnamed.openLinkInBrowser
import unnamed.getActivePrice
import unnamed.getPriceFormat

@AndroidEntryPoint
class EnglishMusicWeekPlanFragment: BaseSubscriptionFragment() {
    /**
     * Scoped to the fragment through viewModels(), so it outlives a recreated view.
     */
    private val viewModel: EnglishMusicWeekPlanViewModel by viewModels()

    @Inject
    lateinit var academySubscriptionRepository: AcademySubscriptionRepository
    /**
     * Holds the view binding from onCreateView to onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * No analytics page is reported, and showPage ignores its argument.
     */
    override fun getCurrentPage(): AnalyticsPage? = null
    lateinit var navController: NavController
    override fun showPage(page: AnalyticsPage) {}

    /**
     * Receives billing and purchase callbacks from the repository. Most branches touch binding, so
     * they must only run while the view exists.
     */
    private val purchaseListener = object : PurchaseListener {
        // A cancelled purchase shows the load-failure snackbar. It then sends a Purchase intent,
        // but only when the activity intent carries a purchase source.
        override fun onPurchaseCancelled() = startSubscriptionPurchase()

        // Hides the prices, stops the skeleton, disables the details button and reports the failed
        // purchase.
        override fun onPurchaseError() {
            binding.pricesViewsGroup.visibility = View.INVISIBLE
            binding.skeletonView.hideSkeleton()
            updateButtonState(CosmosButton.ButtonState.DisabledState())
            showSnackbarMessage(StringRes.error_purchase_failed)
        }

        override fun onPurchaseSuccess(purchaseToken: String, sku: String) {
            handlePurchase(purchaseToken, sku)
        }

        override fun onSubscriptionChanged() {
            restoreSubscription()
        }

        // Also reached from onSkuDetailsLoaded when the details or their yearly product are null.
        override fun onSkuDetailsFailed() {
            binding.pricesViewsGroup.visibility = View.INVISIBLE
            binding.skeletonView.hideSkeleton()
            updateButtonState(CosmosButton.ButtonState.DisabledState())
            showSnackbarMessage(StringRes.error_load_sku_failed)
        }

        override fun onSkuDetailsLoaded(details: AcademySubscriptionRepository.AcademySkuDetails?) {
            // The elvis branch returns the Unit from onSkuDetailsFailed, so missing yearly details
            // follow the failure path instead of continuing.
            val productDetails = details?.yearlySubscriptionProductDetails ?: return onSkuDetailsFailed()

            updatePrices(productDetails)

            // Each load replaces the listener, so a tap always launches the flow with the most
            // recently loaded product.
            binding.details.setOnClickListener {
                academySubscriptionRepository.launchPurchaseFlow(productDetails, requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the pending-purchase and plans loads start.
        observeViewModel()
        setClickListeners()
        updateRestoreVisibility()

        // Runs in lifecycleScope, so the load is cancelled if the fragment is destroyed.
        lifecycleScope.launch { viewModel.loadPendingPurchaseIfExist() }
        academySubscriptionRepository.setAcademySubscriptionListener(purchaseListener)
        viewModel.loadPlansData()
    }

    override fun onResume() {
        super.onResume()

        binding.root.requestLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        navController = findNavController()
        // The activity root turns white while this fragment is shown. onDestroyView restores the
        // activity background colour.
        activity?.findViewById<ConstraintLayout>(ResourceIds2.activity_rootView)?.background = ContextColors.getDrawable(
            requireContext(), DrawableIds.core_neutralWhiteColor)
        // The inflater is cloned with a light-theme wrapper, so the layout inflates in the light
        // theme whatever theme the activity uses.
        _binding = FragmentBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, ThemeRes.LightTheme)),
            container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        activity?.findViewById<ConstraintLayout>(ResourceIds2.activity_rootView)?.background = ColorDrawable(
            ContextColors.getColor(requireContext(), ColorRes.background_color_activity))
        // Clearing the listener stops later billing callbacks from reading the binding after it is
        // set to null.
        academySubscriptionRepository.clearAcademySubscriptionListener()
        _binding = null
    }

    /**
     * Returns null when the activity is detached or its intent has no "purchase_event_source"
     * extra.
     */
    private fun getPurchaseEventSource() =
        activity?.intent?.getParcelableExtra<AcademyInAppPurchaseSource>("purchase_event_source")

    private fun setClickListeners() {
        // Opens the terms-of-use link in a browser with a black_friday UTM campaign appended.
        binding.blackFridayDialogView.setOnClickListener {
            val context = requireContext()
            val termsOfUseLink = context.getString(StringRes.footer_terms_of_use_link)
            val url = UrlBuilder.appendUTM(termsOfUseLink, campaign = "black_friday")
            context.openLinkInBrowser(url)
        }

        binding.closeView.setOnClickListener {
            requireActivity().run {
                // RESULT_FIRST_USER marks a plain dismissal, distinct from the RESULT_OK used on
                // subscription or purchase.
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        }

        binding.loginButton.setOnClickListener {
            navigateToPurchase()
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Showing the skeleton covers loading. When loading ends, reloadBilling starts
            // billing, which later calls onSkuDetailsLoaded or onSkuDetailsFailed.
            loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.pricesViewsGroup.visibility = View.INVISIBLE
                    binding.skeletonView.showSkeleton()
                } else {
                    reloadBilling()
                }
            }

            subscribedLiveData.observe(viewLifecycleOwner) { isUserSubscriber ->
                if (isUserSubscriber) {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

            // A true value is treated like an active subscription: the activity finishes with
            // RESULT_OK.
            plansLiveData.observe(viewLifecycleOwner) { userHasSubscriptionInOtherAccount ->
                if (userHasSubscriptionInOtherAccount) {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

            // getContentIfNotHandled yields the content once, so a recreated view that re-observes
            // does not repeat the navigation.
            purchaseErrorLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        navigateToLogin()
                    }
                }
            }

            purchaseSuccessLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        navigateToSubscriptionResult()
                    }
                }
            }

            // A pending purchase goes to the login destination, carrying its token and SKU.
            pendingPurchaseLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    navigateToPurchase(it.purchaseToken, it.purchaseSku)
                }
            }
        }
    }

    /**
     * Sends nothing and returns null when no purchase source is available.
     */
    private fun restoreSubscription() = getPurchaseEventSource()?.let {
        viewModel.sendEvent(
            PurchaseIntent.Restore(
                InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION,
                it
            )
        )
    }

    private fun startSubscriptionPurchase() {
        showSnackbarMessage(StringRes.error_load_sku_failed)
        val inAppPurchaseSource = getPurchaseEventSource() ?: return

        viewModel.sendEvent(
            PurchaseIntent.Purchase(
                InAppPurchaseProductPlatform.ACADEMY_SUBSCRIPTION,
                inAppPurchaseSource
            )
        )
    }

    private fun handlePurchase(token: String, sku: String) {
        // RESULT_OK is set before either branch, so the activity reports success whichever path
        // follows.
        requireActivity().setResult(Activity.RESULT_OK)

        val inAppPurchaseSource = getPurchaseEventSource()
        val isAuthenticated = ServiceLocator.loginService?.isAuthenticated() ?: false

        // Unauthenticated users are sent to login with the token and SKU. Authenticated ones
        // associate the purchase directly, passing an empty source name when none is set.
        if (!isAuthenticated) {
            navigateToPurchase(token = token, productId = sku)
            return
        }

        purchaseSubscription(
            token = token,
            productId = sku,
            inAppPurchaseSource = inAppPurchaseSource?.name ?: ""
        )
    }

    private fun purchaseSubscription(token: String, productId: String, inAppPurchaseSource: String) {
        viewModel.associatePurchase(
            token,
            productId,
            inAppPurchaseSource
        )
    }

    private fun updateButtonState(state: CosmosButton.ButtonState) {
        // Runs on the Main dispatcher, because the billing callbacks that call this may not be on
        // the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.details.changeState(state)
        }
    }

    private fun updateRestoreVisibility() {
        val isAuthenticated = ServiceLocator.loginService?.isAuthenticated() ?: false

        // The restore view is made visible only for unauthenticated users. Otherwise it keeps its
        // layout default.
        if (!isAuthenticated) {
            binding.restorePurchase.visibility = View.VISIBLE
        }
    }

    private fun updatePrices(resource: ProductDetails) {
        val pattern = getPriceFormat()
        // The formatted price must parse as a plain number once commas become dots, or toFloat
        // throws NumberFormatException.
        val price = String.format(pattern, resource.getActivePrice())
        // The yearly price split into twelve monthly payments
        val monthlyPrice = price.replace(',', '.').toFloat() / 12
        // The display uses commas as the decimal separator, so "119.88" is shown as "119,88".
        binding.subscriptionPriceView.text = price.replace('.', ',')
        binding.monthlySubscriptionPriceView.text = resources.getString(StringRes.page_plans_price_per_month, monthlyPrice)

        binding.pricesViewsGroup.visibility = View.VISIBLE
        binding.skeletonView.hideSkeleton()
    }

    /**
     * Empty token and productId are the defaults for the login button. The navigation is posted to
     * the main thread and reads the current destination when it runs.
     */
    private fun navigateToPurchase(token: String = "", productId: String = "") {
        var direction = SubscriptionFragmentDirections.toSubscriptionLogin(token, productId)

        MainThreadExecutor.post {
            val currentNavId = navController.currentDestination?.id
            currentNavId?.let {
                // The fragment navigates only from paywallFragment or bundleBuyFragment. From any
                // other destination, or when there is no current destination, nothing happens.
                when (it) {
                    ResourceIds2.paywallFragment -> {
                        direction = SubscriptionFragmentDirections.toSubscriptionLogin(token, productId)
                        navController.navigate(direction)
                    }
                    ResourceIds2.bundleBuyFragment -> {
                        navController.navigate(direction)
                    }
                }
            }
        }
    }

    private fun navigateToSubscriptionResult() {
        // Posting defers navigation until the current main-thread work, such as the LiveData
        // dispatch, has finished.
        MainThreadExecutor.post {
            val subscriptionResultNavDir = SubscriptionFragmentDirections.toSubscriptionConcluded()
            navController.navigate(subscriptionResultNavDir)
        }
    }

    private fun navigateToLogin() {
        MainThreadExecutor.post {
            val loginNavDir = SubscriptionFragmentDirections.toSubscriptionInAnalysis()
            navController.navigate(loginNavDir)
        }
    }

    private fun reloadBilling() {
        // The listener is registered again before initBilling, so callbacks from the new billing
        // session reach this fragment even after a view recreation.
        academySubscriptionRepository.setAcademySubscriptionListener(purchaseListener)
        academySubscriptionRepository.initBilling()
    }

    private fun showSnackbarMessage(messageId: Int, duration: CosmosSnackbar.Duration = CosmosSnackbar.Duration.LONG) {
        // An IllegalArgumentException from CosmosSnackbar.make is logged instead of crashing, so a
        // failed message never interrupts the error handling that called it.
        try {
            CosmosSnackbar.make(binding.root.rootView, messageId, duration).show()
        } catch (exception: IllegalArgumentException) {
            Log.e("EnglishWithMusicWeekPlanFragment", "Got an error trying to show CosmosSnackbar: $exception")
        }
    }

    companion object
}
