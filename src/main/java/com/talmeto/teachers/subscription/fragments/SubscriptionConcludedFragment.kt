/*
 * Shows the screen confirming that the subscription is concluded. It inflates its binding under
 * the subscription theme and wires a continue button and a terms button. Continue goes through
 * proceedToMain, which reads isReadyToProceed from the navigation arguments to either start the
 * intent from mainActivityIntent or finish the host activity. The binding exists only between
 * onCreateView and onDestroyView.
 */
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
import unnamed.SubscriptionConcludedBinding
import unnamed.SubscriptionViewModel
import unnamed.UrlBuilder
import unnamed.openLinkInBrowser

/**
 * Confirmation screen shown once the subscription has been concluded.
 */
class SubscriptionConcludedFragment : BaseSubscriptionFragment() {

    /**
     * Nullable backing field so the view hierarchy can be released in onDestroyView while the
     * fragment instance survives.
     */
    private var _binding: SubscriptionConcludedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    val binding: SubscriptionConcludedBinding
        get() = _binding!!
    val viewModel: SubscriptionViewModel by navArgs<SubscriptionViewModel>()

    /**
     * Must be assigned before proceedToMain takes the ready path, or reading it throws an
     * uninitialized-property exception.
     */
    lateinit var mainActivityIntent: InstanceProvider<Intent>

    /**
     * Starts the main activity when the arguments allow it; otherwise finishes the host activity.
     */
    fun proceedToMain() {
        if (viewModel.isReadyToProceed) {
            startActivity(mainActivityIntent.get())
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Handles the main action on the confirmation screen.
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
        // The terms link comes from a string resource, and a campaign tag specific to this screen
        // is appended before it opens.
        requireContext().openLinkInBrowser(
            UrlBuilder.appendUTM(
                requireContext().getString(R.string.footer_terms_of_use_link),
                campaign = "letras_academy_app_subscription_concluded",
            )
        )
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener(::onContinueClicked)
        binding.termsButton.setOnClickListener(::openTermsOfUse)
        binding.appBarShadowView.setOnScrollListener(binding.contentScrollView)
    }

    /**
     * Returns no page, and showPage ignores its argument, so this screen supplies no analytics
     * page of its own.
     */
    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Wrapping a cloned inflater in SubscriptionTheme themes only this layout; attachToRoot is
        // false because the returned root is attached by the fragment framework.
        _binding = SubscriptionConcludedBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.SubscriptionTheme
                )
            ), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed views, and later binding reads throw.
        _binding = null
    }

    companion object
}
