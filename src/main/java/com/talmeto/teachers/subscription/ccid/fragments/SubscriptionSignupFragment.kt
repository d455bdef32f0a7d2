/*
 * Runs the account signup screen that follows a purchase: the user enters name, email, password
 * and a city, accepts the terms, then taps continue or signs in with Google or Facebook. Text
 * watchers and click listeners push every input into SubscriptionSignupViewModel, and LiveData
 * observers bound to the view lifecycle draw field errors, button states and snackbars from its
 * state. A successful external sign-in calls tryAssociateAcademyWithCCID with the purchase data
 * from the navigation arguments. The signup and purchase success events lead out of the screen,
 * either by finishing the activity with a launched intent or by navigating to a purchase
 * destination. The binding exists only between onCreateView and onDestroyView, and all view work
 * is confined to that span.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talmeto.cosmosdesignsystem.customviews.CosmosButton
import com.talmeto.cosmosdesignsystem.customviews.snackbar.CosmosSnackbar
import com.talmeto.teachers.subscription.activities.SearchCityActivity
import com.talmeto.teachers.subscription.ccid.viewmodels.ExternalAuthenticationViewModel
import com.talmeto.teachers.subscription.ccid.viewmodels.SubscriptionSignupViewModel
import com.talmeto.teachers.teachers.searchCityPage.AcademyCity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import unnamed.BaseSubscriptionFragment
import unnamed.FragmentSubscriptionSignupBinding
import unnamed.MainThreadExecutor
import unnamed.R
import unnamed.SubscriptionSignupFragmentArgs
import unnamed.InstanceProvider
import unnamed.makeBold
import unnamed.setColor

/**
 * The two analytics overrides at the end report no page and ignore showPage, so this screen
 * supplies no analytics page of its own.
 */
class SubscriptionSignupFragment : BaseSubscriptionFragment() {

    companion object

    private var _binding: FragmentSubscriptionSignupBinding? = null
    /**
     * Holds the navigation arguments (SubscriptionSignupFragmentArgs), not a view model; they are
     * read on first access and supply purchaseToken, productId, orderId, isMainProduct and
     * shouldOpenMainActivity to every purchase-related call below.
     */
    private val premiumViewModelLazy by navArgs<SubscriptionSignupFragmentArgs>()
    /**
     * Built from the current binding on each access, so the binding must be set before
     * anything reads inputFields.
     */
    private val inputFieldsLazy get() = run {
        listOf(
            binding.emailEditText,
            binding.passwordEditText,
            binding.nameEditText,
            binding.repeatPasswordEditText
        )
    }

    private val inputFields get() = inputFieldsLazy
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so only code
     * running while the view exists may touch it.
     */
    private val binding get() = _binding!!
    private val premiumViewModel get() = premiumViewModelLazy

    /**
     * Scoped to this fragment, so the view model and its form state outlive a configuration change
     * while the binding is rebuilt.
     */
    private val signupViewModelLazy by viewModels<SubscriptionSignupViewModel>()
    private val signupViewModel get() = signupViewModelLazy
    private val externalAuthViewModelLazy by viewModels<ExternalAuthenticationViewModel>()
    private val externalAuthViewModel get() = externalAuthViewModelLazy
    /**
     * Both providers are lateinit and must be assigned before finishWithResult runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var letrasPremiumPurchasedScreenDefaultIntent: InstanceProvider<Intent>
    lateinit var letrasPremiumPurchasedScreenOpenMainActivityIntent: InstanceProvider<Intent>

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires; a cancelled pick or a result without the city
     * extra changes nothing.
     */
    private val cityPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val city = it.data?.extras?.getParcelable<AcademyCity>(
                "SELECTED_CITY_RESULT_CONTENT"
            ) ?: return@registerForActivityResult
            binding.cityEditText.setText(city.formattedName())
            // The city's id is handed to onPlanSelected, so choosing a city is what clears the
            // plan-missing error driven by getPlanMissing.
            signupViewModel.onPlanSelected(city.id)
        }
    }

    /**
     * Both branches start an intent taken from an InstanceProvider and then finish the host
     * activity; shouldOpenMainActivity only chooses which provider supplies the intent.
     */
    private fun finishWithResult() {
        if (premiumViewModel.shouldOpenMainActivity) {
            startActivity(letrasPremiumPurchasedScreenOpenMainActivityIntent.get())
            activity?.finish()
        } else {
            startActivity(letrasPremiumPurchasedScreenDefaultIntent.get())
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with a ContextThemeWrapper so that every view in the layout
        // inflates under SubscriptionSignupTheme, whatever the host activity's theme is.
        _binding = FragmentSubscriptionSignupBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.SubscriptionSignupTheme
                )
            ),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be freed; every observer uses
        // viewLifecycleOwner, so none of them fires after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the watchers and listeners are bound;
        // observeViewModelState also wires the Google and Facebook click listeners through
        // observeFormState.
        observeViewModelState()
        bindTextWatchers()
        bindCitySearchClick()
        bindTermsText()
        bindTermsCheckbox()
        setupContinueButton()
        bindLoginText(premiumViewModel.isMainProduct)
        // The Facebook button is hidden, but its click listener and the observers for its enabled
        // and loading state are still attached.
        binding.facebookLoginButton.visibility = View.GONE
        binding.appBarShadow.setOnScrollListener(binding.contentScrollView)
    }

    override fun onStart() {
        super.onStart()
        binding.root.requestLayout()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboardFromAllInputs()
    }

    /**
     * The launch on Dispatchers.Main is queued rather than run inline, so the focus check happens
     * after onResume returns; only the four fields in inputFields are checked, not cityEditText.
     */
    private fun hideKeyboardFromAllInputs() {
        lifecycleScope.launch(Dispatchers.Main) {
            inputFields.forEach { input ->
                if (input.hasFocus()) {
                    runSafely { hideKeyboard(input) }
                }
            }
        }
    }

    /**
     * Both city click listeners route here; the intent is built and launched inside a task posted
     * to MainThreadExecutor rather than directly in the click callback.
     */
    private fun openCitySearch() {
        MainThreadExecutor.post {
            val cityPickerIntent = Intent(activity, SearchCityActivity::class.java)
            cityPickerLauncher.launch(cityPickerIntent)
        }
    }

    /**
     * For a main product the screen ends through finishWithResult and the return skips navigation;
     * otherwise it navigates to the "concluded" purchase directions with the destination id and
     * the bundle from saveState().
     */
    private fun navigateToPurchase() {
        if (premiumViewModel.isMainProduct) {
            finishWithResult()
            return
        }
        MainThreadExecutor.post {
            val signup = PurchaseDirections.factory.createConcluded(
                premiumViewModel.shouldOpenMainActivity
            )
            findNavController().navigate(signup.id, signup.saveState())
        }
    }
    /**
     * Unlike navigateToPurchase, this always navigates, even for a main product, and passes
     * isMainProduct on to the "in analysis" directions.
     */
    private fun navigateToPurchaseWithOptions() {
        MainThreadExecutor.post {
            val signup = PurchaseDirections.factory.createInAnalysis(
                premiumViewModel.shouldOpenMainActivity,
                premiumViewModel.isMainProduct
            )
            findNavController().navigate(signup.id, signup.saveState())
        }
    }

    /**
     * A tap is ignored while the button is disabled or already loading, so repeated taps start at
     * most one authentication until the loading flag is cleared.
     */
    private fun onFacebookLoginButtonClicked() {
        if (!binding.facebookLoginButton.isButtonEnabled ||
            binding.facebookLoginButton.isLoading
        ) return

        lifecycleScope.launch {
            // The loading flag is set inside the coroutine before the call. It is cleared only by
            // onSubscriptionSuccess, observeAuthFailure or a server error in observeSnackBarErrors.
            binding.facebookLoginButton.isLoading = true
            externalAuthViewModel.handleFacebookAuthentication(requireActivity())
        }
    }

    /**
     * Same guard as the Facebook handler; the loading flag is cleared by the same three paths:
     * onSubscriptionSuccess, observeAuthFailure and a server error in observeSnackBarErrors.
     */
    private fun onGoogleLoginButtonClicked() {
        if (!binding.googleLoginButton.isButtonEnabled ||
            binding.googleLoginButton.isLoading
        ) return

        lifecycleScope.launch {
            binding.googleLoginButton.isLoading = true
            externalAuthViewModel.handleGoogleAuthentication(requireActivity())
        }
    }


    /**
     * RESULT_OK is set on the activity before navigating, so when the activity later finishes, its
     * caller receives a success result; both social buttons leave the loading state here.
     */
    private fun onSubscriptionSuccess() {
        requireActivity().setResult(Activity.RESULT_OK)
        binding.facebookLoginButton.isLoading = false
        binding.googleLoginButton.isLoading = false
        navigateToPurchase()
    }

    private fun observeViewModelState() {
        observeAssociationSuccess()
        observeButtonState()
        observeFormState()
        observeSnackBarErrors()
        observePasswordTooShortError()
        observeEmailAlreadyUsed()
        observeSignupComplete()
    }

    private fun observeFormState() {
        observeFirstFieldError()
        observeInvalidEmail()
        observeNameError()
        observePasswordError()
        observeConfirmPasswordError()
        observeFacebookButtonEnabled()
        observeGoogleButtonEnabled()
        observeLoadingReset()
        observeAuthFailure()
        bindFacebookClick()
        bindGoogleClick()
    }

    private fun bindTextWatchers() {
        bindNameWatcher()
        bindEmailWatcher()
        bindPasswordWatcher()
        bindRepeatPasswordWatcher()
    }

    private fun observeAssociationSuccess() {
        // The handler runs only when getContentIfNotHandled returns a non-null value; a null
        // result leaves the screen untouched.
        signupViewModel.getSignupSuccessEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                onSubscriptionSuccess()
            }
        }
    }

    /**
     * This event sets RESULT_OK and then takes the "in analysis" route, while the signup success
     * event takes the "concluded" route through onSubscriptionSuccess.
     */
    private fun observeSignupComplete() {
        signupViewModel.getPurchaseSuccessEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                requireActivity().setResult(Activity.RESULT_OK)
                navigateToPurchaseWithOptions()
            }
        }
    }

    /**
     * A null state is treated the same as DISABLED, so the continue button stays disabled until
     * the view model publishes ENABLED; every transition passes the same 200L value to
     * changeStateDelayed.
     */
    private fun observeButtonState() {
        signupViewModel.getButtonState().observe(viewLifecycleOwner) { state ->
            when (state) {
                SubscriptionSignupViewModel.ButtonState.DISABLED,
                null -> {
                    binding.continueButton.changeStateDelayed(
                        CosmosButton.ButtonState.DisabledState(),
                        200L
                    )
                }

                SubscriptionSignupViewModel.ButtonState.ENABLED -> {
                    binding.continueButton.changeStateDelayed(
                        CosmosButton.ButtonState.StandardState(),
                        200L
                    )
                }

                SubscriptionSignupViewModel.ButtonState.LOADING -> {
                    binding.continueButton.changeStateDelayed(
                        CosmosButton.ButtonState.LoadingState(),
                        200L
                    )
                }
            }
        }
    }

    /**
     * Only toggles the city field's error flag and sets no message text here.
     */
    private fun observeFirstFieldError() {
        signupViewModel.getPlanMissing().observe(viewLifecycleOwner) { errorsEnabled ->
            binding.cityInput.isErrorEnabled = errorsEnabled
        }
    }

    /**
     * The valid-email message is set only when the email is invalid; a false value turns the error
     * off on emailInput, so it also hides an error set by observeEmailAlreadyUsed.
     */
    private fun observeInvalidEmail() {
        signupViewModel.getEmailInvalid().observe(viewLifecycleOwner) { invalid ->
            if (invalid) {
                val errorMessage = getString(R.string.generic_enter_valid_email)
                binding.emailInput.error = errorMessage
                binding.emailInput.isErrorEnabled = true
            } else {
                binding.emailInput.isErrorEnabled = false
            }
        }
    }

    private fun bindEmailWatcher() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every text change, including clearing the field, is sent as a full string; a
                // null Editable becomes the string "null" through toString().
                signupViewModel.onEmailChanged(s.toString())
            }
        })
    }

    /**
     * Puts the email-already-used message on the field itself; observeSnackBarErrors shows a
     * snackbar with the same string resource for the matching SnackBarError case.
     */
    private fun observeEmailAlreadyUsed() {
        signupViewModel.getEmailAlreadyUsedEvent().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                val errorMessage = getString(R.string.email_already_used_snackbar)
                binding.emailInput.error = errorMessage
                binding.emailInput.isErrorEnabled = true
            }
        }
    }


    private fun observeFacebookButtonEnabled() {
        // facebookLinked controls whether the button accepts taps, because
        // onFacebookLoginButtonClicked checks isButtonEnabled first.
        externalAuthViewModel.facebookLinked.observe(viewLifecycleOwner) { isEnabled ->
            binding.facebookLoginButton.isButtonEnabled = isEnabled
        }
    }

    private fun observeGoogleButtonEnabled() {
        externalAuthViewModel.googleLinked.observe(viewLifecycleOwner) { isEnabled ->
            binding.googleLoginButton.isButtonEnabled = isEnabled
        }
    }

    private fun observeNameError() {
        signupViewModel.getNameInvalid().observe(viewLifecycleOwner) { invalid ->
            binding.nameInput.isErrorEnabled = invalid
        }
    }

    private fun bindNameWatcher() {
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                signupViewModel.onNameChanged(s.toString())
            }
        })
    }

    /**
     * A failed external sign-in shows the generic error snackbar and clears the loading state on
     * both social buttons, which re-enables taps on them.
     */
    private fun observeAuthFailure() {
        externalAuthViewModel.authFailureEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            showGenericErrorSnackBar()
            binding.facebookLoginButton.isLoading = false
            binding.googleLoginButton.isLoading = false
        }
    }

    /**
     * Despite its name, this observer reacts to a successful external sign-in by passing the
     * purchase token, product id and order id from the navigation arguments to
     * tryAssociateAcademyWithCCID; it does not reset any loading flag itself.
     */
    private fun observeLoadingReset() {
        externalAuthViewModel.authSuccessEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            signupViewModel.tryAssociateAcademyWithCCID(
                premiumViewModel.purchaseToken,
                premiumViewModel.productId,
                premiumViewModel.orderId
            )
        }
    }

    /**
     * Only toggles the repeat-password error flag; whether the confirmation matches is decided in
     * the view model from the value sent by onPasswordConfirmationChanged.
     */
    private fun observeConfirmPasswordError() {
        signupViewModel.getConfirmPasswordInvalid().observe(viewLifecycleOwner) { invalid ->
            binding.repeatPasswordInput.isErrorEnabled = invalid
        }
    }

    private fun bindRepeatPasswordWatcher() {
        binding.repeatPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                signupViewModel.onPasswordConfirmationChanged(s.toString())
            }
        })
    }

    /**
     * Shares passwordInput with observePasswordTooShortError: whichever emits last sets the
     * message, and a false from either one turns off the error the other one showed.
     */
    private fun observePasswordError() {
        signupViewModel.getPasswordEmpty().observe(viewLifecycleOwner) { empty ->
            if (empty) {
                val errorMessage = getString(R.string.error_input_field_password)
                binding.passwordInput.error = errorMessage
                binding.passwordInput.isErrorEnabled = true
            } else {
                binding.passwordInput.isErrorEnabled = false
            }
        }
    }

    private fun bindPasswordWatcher() {
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                signupViewModel.onPasswordChanged(s.toString())
            }
        })
    }

    /**
     * For example, if getPasswordEmpty emits false after getPasswordTooShort emitted true, the
     * too-short message is hidden even though that condition still holds.
     */
    private fun observePasswordTooShortError() {
        signupViewModel.getPasswordTooShort().observe(viewLifecycleOwner) { tooShort ->
            if (tooShort) {
                val errorMessage = getString(R.string.error_input_field_password_too_short)
                binding.passwordInput.error = errorMessage
                binding.passwordInput.isErrorEnabled = true
            } else {
                binding.passwordInput.isErrorEnabled = false
            }
        }
    }

    /**
     * Only SERVER_ERROR clears the social buttons' loading state; the other cases only show a
     * snackbar, and an already handled event (null) falls through to the empty else branch.
     */
    private fun observeSnackBarErrors() {
        signupViewModel.getSnackBarErrorEvent().observe(viewLifecycleOwner) { event ->
            when (event.getContentIfNotHandled()) {
                SubscriptionSignupViewModel.SnackBarError.SERVER_ERROR -> {
                    showSnackBar(R.string.generic_server_error)
                    binding.facebookLoginButton.isLoading = false
                    binding.googleLoginButton.isLoading = false
                }

                SubscriptionSignupViewModel.SnackBarError.EMAIL_ALREADY_USED -> {
                    showSnackBar(R.string.email_already_used_snackbar)
                }

                SubscriptionSignupViewModel.SnackBarError.ACCEPT_TERMS -> {
                    showSnackBar(R.string.accept_terms_snackbar)
                }

                SubscriptionSignupViewModel.SnackBarError.FILL_FIELDS -> {
                    showSnackBar(R.string.fill_fields_snackbar)
                }

                else -> {}
            }
        }
    }

    /**
     * Called from observeFormState, so the listener is attached even though the button is hidden
     * in onViewCreated.
     */
    private fun bindFacebookClick() {
        binding.facebookLoginButton.setOnClickListener {
            onFacebookLoginButtonClicked()
        }
    }

    private fun bindGoogleClick() {
        binding.googleLoginButton.setOnClickListener {
            onGoogleLoginButtonClicked()
        }
    }

    private fun bindCitySearchClick() {
        binding.cityInput.setOnClickListener {
            openCitySearch()
        }
        // The field inside takes a touch on it (an EditText's movement method holds it), so it
        // opens the search too.
        binding.cityEditText.setOnClickListener {
            openCitySearch()
        }
    }

    /**
     * Passes the purchase data and isMainProduct to signUpToCCID inside lifecycleScope, so the
     * call is cancelled if the fragment's lifecycle is destroyed first.
     */
    private fun setupContinueButton() {
        binding.continueButton.setOnClickListener {
            // Ignores taps while the button shows its loading state
            if (it is CosmosButton && it.state !is CosmosButton.ButtonState.LoadingState) {
                lifecycleScope.launch {
                    signupViewModel.signUpToCCID(
                        premiumViewModel.purchaseToken,
                        premiumViewModel.productId,
                        premiumViewModel.isMainProduct,
                        premiumViewModel.orderId
                    )
                }
            }
        }
    }
    /**
     * The checkbox reports every change to the view model, while a tap on its label opens the
     * terms link and does not change the checkbox.
     */
    private fun bindTermsCheckbox() {
        // The context is captured once here and reused by the click listener, which opens the URL
        // tagged with the signup-screen campaign string.
        val context = requireContext()
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            signupViewModel.setTermsAccepted(isChecked)
        }

        binding.termsCheckBoxLabel.setOnClickListener {
            openLinkWithUtm(context, R.string.subscription_signup_terms_url, "letras_academy_app_subscription_signup")
        }
    }

    /**
     * Styles the usage-terms substring inside the full terms string, bold first and then highlight
     * color, applying both to the SpannableString built from subscription_signup_terms.
     */
    private fun bindTermsText() {
        val context = requireContext()
        val paymentAndSaleText = context.getString(R.string.ccid_usage_terms_substring)
        val description = SpannableString(
            context.getString(
                R.string.subscription_signup_terms
            )
        )
        val boldDescription = description.makeBold(paymentAndSaleText)
        val formattedDescription = boldDescription.setColor(
            paymentAndSaleText,
            ResourcesCompat.getColor(resources, R.color.highlight_text, null)
        )
        binding.termsText.text = formattedDescription
        // The whole text view is the click target, not only the highlighted substring, and a tap
        // opens the usage-terms URL.
        binding.termsText.setOnClickListener {
            openLinkWithUtm(context, R.string.ccid_usage_terms_url, "letras_academy_app_subscription_signup")
        }
    }

    private fun showSnackBar(messageRes: Int) {
        CosmosSnackbar
            .make(binding.root, messageRes, CosmosSnackbar.Duration.LONG)
            .show()
    }

    private fun showGenericErrorSnackBar() {
        CosmosSnackbar
            .make(
                binding.root,
                R.string.generic_error,
                CosmosSnackbar.Duration.LONG
            )
            .show()
    }

    /**
     * Receives isMainProduct from onViewCreated; it chooses which product name is formatted into
     * the title string.
     */
    private fun bindLoginText(isLetrasProduct: Boolean) {

        val productName = if (isLetrasProduct) {
            getString(R.string.product_name_main)
        } else {
            getString(R.string.product_name_academy)
        }

        binding.titleText.text = getString(R.string.subscription_signup_title, productName)

        val loginText = getString(R.string.generic_login)

        val description = "${getString(R.string.subscription_signup_login_prompt)}"

        val spannableString = SpannableString(description)

        // The generic_login word inside the login prompt is bolded and colored so it reads as the
        // action, and tapping anywhere on the text pops the back stack to the previous
        // destination.
        val boldSpannable = spannableString.makeBold(loginText)

        val color = ResourcesCompat.getColor(resources, R.color.highlight_text, null)

        val finalSpannable = boldSpannable.setColor(loginText, color)

        binding.loginText.text = finalSpannable

        binding.loginText.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun getCurrentPage(): AnalyticsPage? = null
    override fun showPage(page: AnalyticsPage) = Unit
}
