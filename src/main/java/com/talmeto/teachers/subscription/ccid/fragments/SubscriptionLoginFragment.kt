/*
 * Runs the login screen shown during a subscription purchase, with email and password sign-in and
 * Google sign-in; the product, plan, source and flags come from navigation arguments.
 * onViewCreated wires the views, then observeViewModel subscribes to the LiveData of both view
 * models and attaches input and button listeners. Text edits feed SubscriptionLoginViewModel,
 * which decides whether login is allowed; a tap starts CCID authentication, while a Google success
 * starts a Letras or Academy association. The shared isExternalLogin flag picks which of two
 * successEvent observers handles a success: returnFromLogin for external logins,
 * navigateAfterLogin for email logins.
 */
package com.talmeto.teachers.subscription.ccid.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.subscription.SubscriptionLoginPageState
import com.talmeto.teachers.subscription.ccid.viewmodels.ExternalAuthenticationViewModel
import com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.InstanceProvider
import unnamed.FragmentSubscriptionLoginBinding
import unnamed.InputFieldAndValidation
import unnamed.NavigationHelper
import unnamed.R
import unnamed.SubscriptionLoginFragmentArgs
import unnamed.setColor
import unnamed.makeBold

@AndroidEntryPoint
class SubscriptionLoginFragment : BaseSubscriptionFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding does not outlive the
     * fragment's view.
     */
    private var _binding: FragmentSubscriptionLoginBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, so only
     * view-lifecycle callbacks and listeners may use it.
     */
    private val binding get() = _binding!!

    private val args by navArgs<SubscriptionLoginFragmentArgs>()

    /**
     * Built again from binding on each read, so it is only valid while the view exists.
     */
    private val academyInputs: List<TextInputEditText>
        get() = listOf(
            binding.passwordEditText,
            binding.emailEditText
        )

    private val viewModel: SubscriptionLoginViewModel by viewModels()
    private val externalAuthViewModel: ExternalAuthenticationViewModel by viewModels()

    /**
     * Filled by setupRequiredFields, which onViewCreated calls before observeViewModel and before
     * any submit, so that later reads do not hit an uninitialised lateinit.
     */
    private lateinit var requiredFieldsInOrder: List<InputFieldAndValidation>

    /**
     * True after a Google or Facebook success and reset to false by onSubmit; the two successEvent
     * observers read it to decide which one consumes the event.
     */
    private var isExternalLogin = false

    /**
     * Provider read only when a Letras login finishes and shouldOpenMainActivity is false.
     */
    @Inject
    @LetrasPremiumPurchasedScreenDefaultIntent
    lateinit var letrasPremiumPurchasedScreenDefaultIntent: InstanceProvider<Intent>

    /**
     * Provider read only when a Letras login finishes and shouldOpenMainActivity is true.
     */
    @Inject
    @LetrasPremiumPurchasedScreenOpenMainActivityIntent
    lateinit var letrasPremiumPurchasedScreenOpenMainActivityIntent: InstanceProvider<Intent>

    /**
     * This screen reports no analytics page to the base class, and showPage ignores any page it is
     * given.
     */
    override fun getCurrentPage(): AnalyticsPage? = null

    override fun showPage(page: AnalyticsPage) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a ContextThemeWrapper, so the layout takes
        // SubscriptionLoginTheme whatever theme the host activity uses.
        _binding = FragmentSubscriptionLoginBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.SubscriptionLoginTheme
                )
            ), container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created; pageState is observed later, and LiveData hands the
        // latest value to a new observer, so a state set here is not missed.
        viewModel.login(args.productId, args.planId, args.isLetrasProduct, args.source)
        // Starts disabled until the loginEnabled observer sends the view model's value.
        binding.loginButton.setState(CosmosButton.ButtonState.DisabledState())
        binding.forgotPasswordButton.setOnClickListener {
            openRecoverPassword()
        }
        binding.googleLoginButton.setOnClickListener {
            onGoogleSignIn()
        }
        // Facebook login stays hidden on this screen
        binding.facebookLoginButton.visibility = HIDDEN_VISIBILITY
        // Asks for the current link status of both providers; the results arrive through
        // facebookLinked and googleLinked, which enable or disable each button.
        externalAuthViewModel.run {
            refreshFacebookStatus()
            refreshGoogleStatus()
        }
        setupSignupLink(args.isLetrasProduct)
        setupRequiredFields()
        observeViewModel()
        setupExternalLink()
        binding.appBarShadowView.setOnScrollListener(binding.contentScrollView)
    }

    override fun onStart() {
        super.onStart()
        binding.root.requestLayout()
    }

    override fun onResume() {
        super.onResume()
        // Launched on Main, so it runs as a later dispatch rather than inside onResume; only an
        // input that has focus has its keyboard hidden.
        hideKeyboardFromAllInputs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun openRecoverPassword() {
        NavigationHelper.safeNavigate {
            findNavController().navigate(
                SubscriptionLoginFragmentDirections.actionToPasswordRecovery()
            )
        }
    }

    /**
     * A Letras login leaves the navigation graph through an activity intent; any other product
     * moves to the external-login success destination.
     */
    private fun returnFromLogin() {
        if (args.isLetrasProduct) {
            returnResult()
        } else {
            NavigationHelper.safeNavigate {
                findNavController().navigate(
                    SubscriptionLoginFragmentDirections.actionToExternalLoginSuccess(args.shouldOpenMainActivity)
                )
            }
        }
    }

    /**
     * Picks one of the two injected intents by shouldOpenMainActivity, then finishes the host
     * activity; the safe call skips finish if the fragment is no longer attached.
     */
    private fun returnResult() {
        if (args.shouldOpenMainActivity) {
            startActivity(letrasPremiumPurchasedScreenOpenMainActivityIntent.get())
        } else {
            startActivity(letrasPremiumPurchasedScreenDefaultIntent.get())
        }
        activity?.finish()
    }

    /**
     * Used for email and password logins; both flags are passed on so the success screen can make
     * the same Letras and main-activity choices.
     */
    private fun navigateAfterLogin() {
        NavigationHelper.safeNavigate {
            findNavController().navigate(
                SubscriptionLoginFragmentDirections.actionToLoginSuccess(
                    args.shouldOpenMainActivity,
                    args.isLetrasProduct
                )
            )
        }
    }

    /**
     * Passes every purchase argument on, so the sign-up screen continues with the same product,
     * plan and source.
     */
    private fun openSignup() {
        NavigationHelper.safeNavigate {
            findNavController().navigate(
                SubscriptionLoginFragmentDirections.actionToSignUp(
                    args.productId,
                    args.planId,
                    args.source,
                    args.isLetrasProduct,
                    args.shouldOpenMainActivity
                )
            )
        }
    }

    private fun hideKeyboardFromAllInputs() {
        lifecycleScope.launch(Dispatchers.Main) {
            academyInputs.forEach { view ->
                if (view.hasFocus()) {
                    runSafely {
                        hideKeyboard(view)
                    }
                }
            }
        }
    }

    private fun setupRequiredFields() {
        // Email comes before password; onSubmit flags errors in this order.
        requiredFieldsInOrder = listOf(
            InputFieldAndValidation(
                binding.emailInputLayout,
                binding.emailEditText,
                viewModel.emailValidation
            ),
            InputFieldAndValidation(
                binding.passwordInputLayout,
                binding.passwordEditText,
                viewModel.passwordValidation
            )
        )
    }

    /**
     * Both spinners are cleared because a failure event does not say which provider was in use.
     */
    private fun onExternalAuthenticationFailed() {
        showUnexpectedErrorSnackbar()
        binding.facebookLoginButton.isLoading = false
        binding.googleLoginButton.isLoading = false
    }

    private fun onExternalAuthenticationSucceeded() {
        // Set before the association call so that its later successEvent is taken by the
        // external-login observer and not the email one.
        isExternalLogin = true
        if (args.isLetrasProduct) {
            viewModel.tryAssociateLetrasWithCCID(args.productId, args.planId, args.source)
        } else {
            viewModel.tryAssociateAcademyWithCCID(args.productId, args.planId, args.source)
        }
    }

    private fun onFacebookSignIn() {
        // Ignores taps while the provider is not enabled or a request is already loading, so
        // repeated taps start only one authentication.
        if (binding.facebookLoginButton.isButtonEnabled && !binding.facebookLoginButton.isLoading) {
            binding.facebookLoginButton.isLoading = true
            externalAuthViewModel.handleFacebookAuthentication(requireActivity())
        }
    }

    private fun onGoogleSignIn() {
        if (binding.googleLoginButton.isButtonEnabled && !binding.googleLoginButton.isLoading) {
            binding.googleLoginButton.isLoading = true
            externalAuthViewModel.handleGoogleAuthentication(requireActivity())
        }
    }

    private fun onLoginLoaded() {
        // RESULT_OK is set on the host activity before leaving, so whatever started it sees a
        // successful login even when returnResult finishes it.
        requireActivity().setResult(Activity.RESULT_OK)
        binding.facebookLoginButton.isLoading = false
        binding.googleLoginButton.isLoading = false
        returnFromLogin()
    }

    private fun setButtonState(isEnabled: Boolean) {
        if (isEnabled) {
            binding.loginButton.setState(CosmosButton.ButtonState.StandardState())
        } else {
            binding.loginButton.setState(CosmosButton.ButtonState.DisabledState())
        }
    }

    private fun showUnexpectedErrorSnackbar() {
        CosmosSnackbar.make(
            binding.root,
            R.string.signin_unexpected_error,
            CosmosSnackbar.Duration.LONG
        ).show()
    }

    private fun observeViewModel() {
        viewModel.pageState.observe(viewLifecycleOwner) {
            when (it) {
                SubscriptionLoginPageState.LOADING -> binding.loadingView.show()
                // Any state other than LOADING or LOADED changes nothing on screen.
                SubscriptionLoginPageState.LOADED -> {
                    binding.loadingView.hide()
                    binding.contentScrollView.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
        viewModel.loginEnabled.observe(viewLifecycleOwner) {
            setButtonState(it)
        }
        viewModel.letrasErrorEvent.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields null once the event has been consumed, so a
            // re-observed event, for example after the view is recreated, does not show the
            // snackbar again.
            it.getContentIfNotHandled() ?: return@observe
            CosmosSnackbar.make(
                binding.root,
                R.string.signin_error,
                CosmosSnackbar.Duration.LONG
            ).show()
            // Moves the button back from LoadingState, set by onSubmit, so the user can retry.
            binding.loginButton.setState(CosmosButton.ButtonState.StandardState())
        }
        viewModel.academyErrorEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled() ?: return@observe
            showUnexpectedErrorSnackbar()
            binding.loginButton.setState(CosmosButton.ButtonState.StandardState())
        }
        viewModel.ccidErrorEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled() ?: return@observe
            showUnexpectedErrorSnackbar()
            binding.loginButton.setState(CosmosButton.ButtonState.StandardState())
        }
        viewModel.successEvent.observe(viewLifecycleOwner) {
            // The flag is checked before the content is consumed; consuming first would let this
            // observer use up an email-login success meant for the observer below.
            if (!isExternalLogin) return@observe
            it.getContentIfNotHandled() ?: return@observe
            onLoginLoaded()
        }
        externalAuthViewModel.facebookLinked.observe(viewLifecycleOwner) {
            binding.facebookLoginButton.isButtonEnabled = it
        }
        externalAuthViewModel.googleLinked.observe(viewLifecycleOwner) {
            binding.googleLoginButton.isButtonEnabled = it
        }
        externalAuthViewModel.authSuccessEvents.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled() ?: return@observe
            onExternalAuthenticationSucceeded()
        }
        externalAuthViewModel.authFailureEvents.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled() ?: return@observe
            onExternalAuthenticationFailed()
        }
        viewModel.successEvent.observe(viewLifecycleOwner) {
            if (isExternalLogin) return@observe
            it.getContentIfNotHandled() ?: return@observe
            requireActivity().setResult(Activity.RESULT_OK)
            navigateAfterLogin()
        }
        // Each field gets validation and focus-loss handling through observeRequiredField.
        requiredFieldsInOrder.forEach(::observeRequiredField)
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always gets a
                // non-null value.
                viewModel.updateEmail(s?.toString() ?: "")
            }
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.updatePassword(s?.toString() ?: "")
            }
        })
        binding.loginButton.setOnClickListener {
            onSubmit()
        }
        binding.facebookLoginButton.setOnClickListener {
            onFacebookSignIn()
        }
        binding.googleLoginButton.setOnClickListener {
            onGoogleSignIn()
        }
    }

    private fun onSubmit() {
        // A null loginEnabled value counts as disabled.
        if (viewModel.loginEnabled.value == true) {
            binding.loginButton.setState(CosmosButton.ButtonState.LoadingState())
            // Cleared so a success from this attempt goes to the email-login observer, even if an
            // external login had run before.
            isExternalLogin = false
            viewModel.handleCCIDAuthentication(
                args.productId,
                args.planId,
                args.isLetrasProduct,
                args.source
            )
        } else {
            // Passes true to every required field; with an empty email and password, one tap flags
            // both fields, email first.
            requiredFieldsInOrder.forEach { it.updateErrorState(true) }
        }
    }

    private fun setupSignupLink(isLetrasProduct: Boolean) {
        // The product name fills the title, so the same layout serves Letras and Academy.
        val productName = if (isLetrasProduct) getString(R.string.product_name_letras)
        else getString(R.string.product_name_academy)
        binding.titleTextView.text = getString(R.string.subscription_login_title, productName)
        val markerString = getString(R.string.generic_sign_up)
        val spanColor = ResourcesCompat.getColor(
            resources,
            R.color.th_cosmos_brand_primary_dark,
            null
        )
        // The generic sign-up word within the longer sentence is made bold and given the brand
        // colour; the click listener below covers the whole text view, not only that word.
        val spannable = SpannableString(getString(R.string.subscription_login_sign_up_text))
            .makeBold(markerString)
            .setColor(markerString, spanColor)
        binding.signUpTextView.text = spannable
        binding.signUpTextView.setOnClickListener {
            openSignup()
        }
    }

    private fun observeRequiredField(requiredField: InputFieldAndValidation) {
        // Any new validation result refreshes the field's error with false, the value onSubmit
        // does not use.
        requiredField.validationResult.observe(viewLifecycleOwner) {
            requiredField.updateErrorState(false)
        }
        requiredField.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) return@setOnFocusChangeListener
            requiredField.updateErrorState(false)
        }
    }

    private fun setupExternalLink() {
        // The context is read once during setup, so the click handler does not need to call
        // requireContext later.
        val context = requireContext()
        binding.linkView.setOnClickListener {
            openLinkWithUtm(
                context,
                R.string.subscription_login_link_url,
                "letras_academy_app_subscription_login"
            )
        }
    }

    companion object {
        /**
         * Assigned to View.visibility to hide the Facebook button in onViewCreated.
         */
        const val HIDDEN_VISIBILITY = 8
    }
}
