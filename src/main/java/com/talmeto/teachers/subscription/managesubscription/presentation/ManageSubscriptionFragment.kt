/*
 * Hosts the screen for managing a subscription. The view is inflated under R.style.primaryTheme
 * and its content is drawn by a Compose view. Requests from viewModel.manageRequests pass through
 * registerObservers to openManageSubscription. That method reads the current state's subscription
 * and chooses either a Google Play page or a web link. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated depends on inflation having already happened.
 */
package com.talmeto.teachers.subscription.managesubscription.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talmeto.subscription.domain.models.PaymentGateway
import com.talmeto.teachers.subscription.managesubscription.presentation.viewmodels.ManageSubscriptionViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.ContentHolder
import unnamed.Content
import unnamed.FragmentManageSubscriptionBinding
import unnamed.ManageSubscriptionPage
import unnamed.R
import unnamed.openContactLink
import unnamed.TeachersNavigableBaseFragment

internal class ManageSubscriptionFragment : TeachersNavigableBaseFragment() {
    private val viewModel: ManageSubscriptionViewModel by viewModels()

    private var _binding: FragmentManageSubscriptionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: FragmentManageSubscriptionBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val letrasContextThemeWrapper = ContextThemeWrapper(
            inflater.context,
            R.style.primaryTheme
        )
        // Cloning the inflater applies the themed context to every view in this layout without
        // changing the activity's theme.
        val letrasInflater = inflater.cloneInContext(letrasContextThemeWrapper)

        _binding = FragmentManageSubscriptionBinding.inflate(letrasInflater, container, false)
        binding.contentContainer.fitsSystemWindows = true
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, in step with the
            // binding being cleared in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentHolder.Content()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            appBarShadowView.setOnScrollListener(composeView)
        }
        registerObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the destroyed view is not kept alive through the
        // fragment.
        _binding = null
    }

    override fun createPageView(): AnalyticsPage {
        return ManageSubscriptionPage()
    }

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.logPageEvent(pageView)
    }

    private fun openManageSubscription() {
        // A null subscription and any gateway other than GOOGLE_PLAY both lead to the web link.
        // For example, a state with no subscription loaded opens the web page.
        when(val subscription = viewModel.state.value.subscription) {
            null -> openWebManageSubscription()
            else -> when(subscription.paymentGateway) {
                PaymentGateway.GOOGLE_PLAY -> openGooglePlayManageSubscription()
                else -> openWebManageSubscription()
            }
        }
    }

    private fun openGooglePlayManageSubscription() {
        // The activity's package name fills the format argument of the URL string resource.
        val url = getString(
            R.string.google_play_manage_subscription_url,
            requireActivity().packageName
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun openWebManageSubscription() {
        openContactLink(
            context = requireContext(),
            linkResId = R.string.google_play_store_package,
            utmCampaign = "letras_academy_app_manage_subscription"
        )
    }

    private fun registerObservers() {
        lifecycleScope.launch {
            // Each emitted request is handled by reading the state at that moment. collectLatest
            // cancels a running handler if a newer request arrives first.
            viewModel.manageRequests.collectLatest { openManageSubscription() }
        }
    }

    companion object
}
