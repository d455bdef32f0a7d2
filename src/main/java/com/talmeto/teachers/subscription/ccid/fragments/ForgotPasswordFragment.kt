/*
 * Shows a screen where the user enters an email to recover a password, and leaves the decisions to
 * ForgotPasswordViewModel. Each text edit goes to the view model. A tap on the submit button, or
 * the keyboard Done action, asks it to send the request. The fragment observes the view model's
 * LiveData to set the button state, toggle the email field's error, show snackbars, and navigate
 * to the recover password screen on an event. The view binding exists only between onCreateView
 * and onDestroyView, so every setup and observer call must run inside that window.
 */
package com.talmeto.teachers.subscription.ccid.fragments

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.subscription.ccid.viewmodels.ForgotPasswordViewModel
import unnamed.AnalyticsPage
import unnamed.ContextColors
import unnamed.FragmentForgotPasswordBinding
import unnamed.ForgotPasswordPage
import unnamed.MainThreadExecutor
import unnamed.R
import unnamed.openContactLink
import unnamed.TeachersNavigableBaseFragment
import androidx.navigation.fragment.findNavController
import unnamed.makeBold
import unnamed.setColor
import unnamed.withSecondaryTheme

class ForgotPasswordFragment : TeachersNavigableBaseFragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var binding: FragmentForgotPasswordBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScrollListener()
        setupNavigation()
        setupContactText()
        setupSubmitButton()
        setupEmailInput()
        observeViewModel()
    }

    private fun setupScrollListener() {
        requireBinding.appBarShadowView.setOnScrollListener(requireBinding.containerScrollable)
    }

    private fun setupContactText() {
        val contactUs = getString(R.string.generic_contact_us)

        // Bolds the contact-us substring of the template and gives it the link colour, so only
        // that part looks like a link even though the whole view is clickable.
        val formattedContactText = SpannableString(getString(R.string.contactTextTemplate))
            .makeBold(contactUs)
            .setColor(
                contactUs,
                ContextColors.getColor(requireContext(), R.color.linkColor)
            )

        requireBinding.contactText.text = formattedContactText

        requireBinding.contactText.setOnClickListener {
            openContactLink(
                requireContext(),
                R.string.contactUrl,
                "example_app_subscription_recover_password"
            )
        }
    }

    private fun setupNavigation() {
        // The toolbar's navigation icon finishes the hosting activity rather than popping the
        // navigation stack.
        requireBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    override fun createPageView(): AnalyticsPage {
        return ForgotPasswordPage()
    }

    /**
     * Page views are passed to the view model instead of being sent from the fragment.
     */
    override fun setPageView(pageView: AnalyticsPage) {
        viewModel.onPageEvent(pageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clones the inflater with a context that carries the secondary theme, so this layout gets
        // that theme without changing the activity's context.
        val cloneInflater = inflater.cloneInContext(inflater.context.withSecondaryTheme())
        binding = FragmentForgotPasswordBinding.inflate(cloneInflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun navigateToConfirmation() {
        MainThreadExecutor.execute {
            findNavController().navigate(ForgotPasswordDestinations.createRecoverPasswordDestination())
        }
    }

    private fun observeViewModel() {
        // Uses the view model as receiver so the extension functions below can read its LiveData
        // directly. Each observer is bound to viewLifecycleOwner and is removed when the view is
        // destroyed.
        with(viewModel) {
            observeButtonState()
            observeNavigationEvent()
            observeEmailError()
            observeSnackBarError()
        }
    }

    private fun ForgotPasswordViewModel.observeButtonState() {
        // Maps each view model button state to a CosmosButton state, and every branch passes the
        // same delay of 200 to changeStateDelayed.
        buttonState_.observe(viewLifecycleOwner) { buttonState ->
            when (buttonState) {
                ForgotPasswordViewModel.ButtonState.DISABLED -> {
                    requireBinding.submitButton.changeStateDelayed(
                        CosmosButton.ButtonState.DisabledState(), 200
                    )
                }
                ForgotPasswordViewModel.ButtonState.LOADING -> {
                    requireBinding.submitButton.changeStateDelayed(
                        CosmosButton.ButtonState.LoadingState(), 200
                    )
                }
                ForgotPasswordViewModel.ButtonState.ENABLED -> {
                    requireBinding.submitButton.changeStateDelayed(
                        CosmosButton.ButtonState.StandardState(), 200
                    )
                }
            }
        }
    }

    private fun ForgotPasswordViewModel.observeEmailError() {
        loading_.observe(viewLifecycleOwner) {
            if (it) showEmailError() else hideEmailError()
        }
    }

    private fun ForgotPasswordViewModel.observeNavigationEvent() {
        // Navigation happens only when getContentIfNotHandled returns non-null; a null result does
        // nothing.
        singleEvent_.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()
                ?.let {
                    navigateToConfirmation()
                }
        }
    }

    private fun ForgotPasswordViewModel.observeSnackBarError() {
        snackBarError_.observe(viewLifecycleOwner) {
            // Only the two listed errors show a snackbar; any other value, null included, falls to
            // else and is ignored.
            when (it) {
                ForgotPasswordViewModel.SnackBarError.SERVER_ERROR -> {
                    showSnackbar(R.string.serverErrorMessage)
                }
                ForgotPasswordViewModel.SnackBarError.USER_NOT_FOUND_ERROR -> {
                    showSnackbar(R.string.userNotFoundMessage)
                }
                else -> Unit
            }
        }
    }

    private fun hideEmailError() {
        requireBinding.emailInputLayout.isErrorEnabled = false
    }

    private fun showEmailError() {
        requireBinding.emailInputLayout.isErrorEnabled = true
    }

    private fun setupEmailInput() {
        requireBinding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after every edit; a null Editable becomes the
                // string "null" through Kotlin's toString.
                viewModel.onEmailChanged(s.toString())
            }
        })
        // Done submits the same way as the button and returns true to consume the action. Any
        // other action returns false, so default handling still runs.
        requireBinding.emailEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requestRecoverPassword()
                true
            } else {
                false
            }
        }
    }

    private fun setupSubmitButton() {
        requireBinding.submitButton.setOnClickListener {
            // If the view is not a CosmosButton, the safe cast gives null and isLoading is false,
            // so the request is still sent. A button in LoadingState ignores the tap, which
            // prevents a second request while loading.
            val button = it as? CosmosButton
            val isLoading = button?.state is CosmosButton.ButtonState.LoadingState
            if (isLoading.not()) {
                requestRecoverPassword()
            }
        }
    }

    private fun requestRecoverPassword() {
        // launchWhenStarted suspends the call until the fragment is at least STARTED, and the
        // coroutine follows the fragment's lifecycle, not the view's.
        lifecycleScope.launchWhenStarted {
            viewModel.requestRecoverPasswordIfValidEmailFilled()
        }
    }

    private fun showSnackbar(
        messageId: Int,
        duration: CosmosSnackbar.Duration = CosmosSnackbar.Duration.LONG
    ) {
        // The snackbar is built only inside runWhenAttached, anchored on the binding root, with
        // LONG as the default duration.
        runWhenAttached {
            CosmosSnackbar.make(requireBinding.root, messageId, duration).show()
        }
    }
}
