/*
 * Shows the screen confirming that a password-recovery email was sent, with a toolbar back button
 * and a tappable contact-us message. onCreateView inflates the layout under a secondary theme,
 * then onViewCreated wires the toolbar and contact text through the binding. The binding is valid
 * only between onCreateView and onDestroyView. Page analytics events go to the fragment-scoped
 * ForgotPasswordViewModel.
 */
package com.talmeto.teachers.subscription.ccid.fragments

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.talmeto.teachers.subscription.ccid.viewmodels.ForgotPasswordViewModel
import unnamed.AnalyticsPage
import unnamed.ContextColors
import unnamed.FragmentEmailSentBinding
import unnamed.RecoverPasswordEmailSentEvent
import unnamed.R
import unnamed.openContactLink
import unnamed.TeachersNavigableBaseFragment
import androidx.navigation.fragment.findNavController
import unnamed.makeBold
import unnamed.setColor
import unnamed.withSecondaryTheme

class EmailSentFragment : TeachersNavigableBaseFragment() {

    private var _binding: FragmentEmailSentBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupContactText()
    }

    override fun createPageView(): AnalyticsPage = RecoverPasswordEmailSentEvent()

    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.onPageEvent(pageView)
    }

    private fun setupContactText() {
        val textValue = getString(R.string.generic_contact_us)
        val textColor = ContextColors.getColor(requireContext(), R.color.contact_us_highlight)
        // makeBold and setColor both receive the contact phrase, so the styling targets that
        // phrase inside the longer message.
        binding.contactUs.text = SpannableString(getString(R.string.email_sent_contact_us_text))
            .makeBold(textValue)
            .setColor(textValue, textColor)
        // The listener is on the whole text view, not only the highlighted phrase.
        binding.contactUs.setOnClickListener(this::onContactUsClick)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onContactUsClick(view: View) = openContactLink(
        requireContext(),
        R.string.contact_us_link,
        "letras_academy_app_subscription_recover_password_email_sent"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // cloneInContext applies the secondary theme to this layout only, leaving the activity
        // theme unchanged. attachToRoot is false because the fragment manager attaches the view.
        _binding = FragmentEmailSentBinding.inflate(
            inflater.cloneInContext(inflater.context.withSecondaryTheme()), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so dropping the binding releases the old views.
        _binding = null
    }

    companion object
}
