package com.talmeto.teachers.subscription.fragments

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.talmeto.teachers.R
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.InstanceProvider
import unnamed.SubscriptionInAnalysisBinding
import unnamed.SubscriptionViewModel
import unnamed.UrlBuilder
import unnamed.openLinkInBrowser

/**
 * Screen shown while the subscription is still in analysis.
 */
class SubscriptionInAnalysisFragment : BaseSubscriptionFragment() {

    private var _binding: SubscriptionInAnalysisBinding? = null
    val binding: SubscriptionInAnalysisBinding
        get() = _binding!!
    val viewModel: SubscriptionViewModel by navArgs<SubscriptionViewModel>()

    lateinit var mainActivityIntent: InstanceProvider<Intent>

    /**
     * Starts the main activity when the arguments allow it; otherwise finishes the host activity.
     */
    fun proceedToMain() {
        if (viewModel.isReadyToProceed) {
            // mainActivityIntent must be assigned before this branch runs, or the lateinit access
            // throws.
            startActivity(mainActivityIntent.get())
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Handles the main action on the analysis-state screen.
     *
     * @param view the clicked continue button.
     */
    private fun onContinueClicked(view: View) {
        proceedToMain()
    }

    /**
     * Opens the subscription terms URL tagged with this screen's campaign.
     *
     * @param view the clicked terms button.
     */
    private fun openTermsOfUse(view: View) {
        requireContext().openLinkInBrowser(
            UrlBuilder.appendUTM(
                requireContext().getString(R.string.footer_terms_of_use_link),
                campaign = "letras_academy_app_subscription_analysis",
            )
        )
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    /**
     * Completes initialization after the analysis layout has been created.
     *
     * @param view root view returned by [onCreateView].
     * @param savedInstanceState previously saved view hierarchy state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs the binding, so it must run after onCreateView and before onDestroyView.
        bindListeners()
        // The name is chosen from the navigation arguments and inserted into
        // subscriptionInAnalysisMessage as its format argument.
        setProductName(viewModel.isLetrasProduct)
    }

    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    /**
     * Updates the product name used in the analysis-state message.
     */
    fun setProductName(isLetrasProduct: Boolean) {
        val name = if (isLetrasProduct) {
            getString(R.string.letrasProductName)
        } else {
            getString(R.string.product_name_academy)
        }
        // The message string must accept one format argument, which is the product name.
        binding.productNameText.text = getString(R.string.subscriptionInAnalysisMessage, name)
    }

    /**
     * Wires screen actions after view binding has been created.
     */
    fun bindListeners() {
        binding.continueButton.setOnClickListener(::onContinueClicked)
        binding.termsButton.setOnClickListener(::openTermsOfUse)
        // The app bar shadow follows contentScrollView's scrolling.
        binding.appBarShadowView.setOnScrollListener(binding.contentScrollView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The themed context applies SubscriptionTheme to this layout only, not to the host
        // activity.
        _binding = SubscriptionInAnalysisBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.SubscriptionTheme,
                )
            ), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    companion object
}
