/*
 * Builds an abstract login screen: subclasses supply the layout, the views and a theme resource,
 * and this class wires up email login, Google login, sign-up, password recovery, legal links and
 * footers. onCreateView inflates the layout, binds the views through the find* methods and applies
 * theme drawables. onActivityCreated then styles the controls, builds the sign-up and terms text
 * and attaches listeners, so it depends on the views bound earlier. Login requests go to
 * AuthManager with callbacks that leave at once if the fragment was detached; otherwise they end
 * the loading state and post error text through each view's message queue.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentTransaction

import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.AppProvider
import com.fennenex.loginccid.Backend.Validator
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The handlers share the lateinit views, which bindViews fills, and the two child fragment
 * references. Reading any view before onCreateView has run throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseLoginFragment : BaseFragment3() {
    // Layout views
    lateinit var titleImageView: ImageView

    lateinit var emailEditTextView: CustomInputText
    lateinit var passwordEditTextView: CustomInputText
    lateinit var defaultLoginButton: CustomLoadButton
    lateinit var recoverPasswordTextView: TextView

    /**
     * The Facebook views are bound and styled, but setupListeners sets the button to GONE and
     * gives it no click listener.
     */
    lateinit var facebookLoginTextView: TextView
    lateinit var facebookLoginButton: CustomLoadButton

    lateinit var googleLoginTextView: TextView
    lateinit var googleLoginButton: CustomLoadButton

    lateinit var signUpButton: TextView

    /**
     * Shared message area for email login. It starts INVISIBLE in onCreateView and is changed only
     * through postErrorText.
     */
    lateinit var errorTextView: TextView

    lateinit var backgroundView: View

    lateinit var exitButton: ImageView

    lateinit var termsTextView: TextView

    /**
     * Footer for some apps.
     */
    lateinit var footerImage: LinearLayout

    /**
     * Footer for the remaining apps.
     */
    lateinit var footerOldImages: LinearLayout

    /**
     * Holds the latest sign-up fragment, so the next sign-up click can remove it first and
     * permission results can be forwarded to it.
     */
    var signUpFragment: SignUpFragment2? = null
    /**
     * Same role for the recovery screen: any previous instance is removed in the same transaction
     * that adds a new EmailEditFragment.
     */
    var recoverPasswordFragment: EmailEditFragment? = null

    /**
     * Assigned in onCreateView before bindViews runs, so it is already set when the find* methods
     * are called.
     */
    lateinit var rootView: View

    companion object {
        /**
         * Log tag used by applyBackground.
         */
        val TAG: String = BaseLoginFragment::class.java.simpleName
    }

    abstract fun getLayoutId(): Int

    /**
     * bindViews calls each find* method once, during onCreateView, and stores the result in the
     * matching field that the rest of the class uses.
     */
    abstract fun findTitleImageView(): ImageView

    abstract fun findEmailEditTextView(): CustomInputText

    abstract fun findPasswordEditTextView(): CustomInputText

    abstract fun findDefaultLoginButton(): CustomLoadButton

    abstract fun findRecoverPasswordTextView(): TextView

    abstract fun findFacebookLoginTextView(): TextView

    abstract fun findFacebookLoginButton(): CustomLoadButton

    abstract fun findGoogleLoginTextView(): TextView

    abstract fun findGoogleLoginButton(): CustomLoadButton

    abstract fun findSignUpButton(): TextView

    abstract fun findErrorTextView(): TextView

    abstract fun findBackgroundView(): View

    abstract fun findExitButton(): ImageView

    abstract fun findTermsTextView(): TextView

    abstract fun findFooterImage(): LinearLayout

    abstract fun findFooterOldImages(): LinearLayout

    /**
     * Called in onActivityCreated with the application context; the returned id is passed to
     * setStatusBarColor.
     */
    abstract fun getThemeResId(context: Context): Int

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the sign-up fragment only while it is added. SignUpFragment2 is
        // assigned to a ProfileImageFragment variable, so it is a subtype, and its own handler
        // receives the call.
        if ((signUpFragment?.isAdded == true)) {
            val profileImageFragment: ProfileImageFragment = signUpFragment!!
            profileImageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Starts Google sign-in. It disables all shared controls while the Google button animates,
     * hides both the general and the Google error texts, and then passes the current activity to
     * AuthManager.
     */
    private fun onGoogleLoginClick(v: View?) {
        if (isActivityAvailable) {
            setLoadingState(true, googleLoginButton)
            postErrorText(false, errorTextView, null)
            postErrorText(false, googleLoginTextView, null)
            getActivity()?.let {
                AuthManager.signInWithGoogle(
                    activity = it,
                    callback =
                        object : AuthManager.AuthListener {
                            override fun onRequestResult(
                                code: ApiCode,
                                result: Any?,
                            ) {
                                // The callback can arrive after the fragment is detached.
                                // resources needs an attached context, so this early return avoids
                                // an IllegalStateException and leaves the views untouched.
                                if (!isAdded) return
                                // A failure is shown as a short Toast with the code's string
                                // resource. Success goes to Session.onLoginSuccess.
                                if (code != ApiCode.NO_ERROR) {
                                    Toast
                                        .makeText(
                                            getActivity(),
                                            resources.getText(code.resource),
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                } else {
                                    Session.onLoginSuccess()
                                }
                                // Runs for both outcomes. The null text keeps whatever text
                                // googleLoginTextView already holds and only makes the view
                                // visible.
                                setLoadingState(false, googleLoginButton)
                                postErrorText(true, googleLoginTextView, null)
                            }
                        },
                )
            }
        } else {
            // When the activity is unavailable, the handler shows the generic unavailable message
            // and changes no view state.
            Toast
                .makeText(
                    getActivity(),
                    resources.getString(AppStrings.unavailable_message),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    /**
     * Click listener for recover password button.
     */
    private fun onRecoverPasswordClick(v: View) {
        if (isActivityAvailable) {
            val ft: FragmentTransaction =
                getFragmentManager()!!.beginTransaction()

            // Removing the old instance in the same transaction keeps at most one recovery
            // fragment that this class added in the container.
            if (recoverPasswordFragment != null) {
                ft.remove(recoverPasswordFragment!!)
            }

            recoverPasswordFragment = EmailEditFragment()
            ft.add(
                ResIds.fragment_container,
                recoverPasswordFragment!!,
            )

            // All these steps commit together, and commit only schedules them. The login fragment
            // is hidden, not removed, and the back-stack entry named by this fragment's tag lets
            // Back reverse the whole transaction, so the login screen shows again.
            ft.hide(this@BaseLoginFragment)
            ft.addToBackStack(this.tag)
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            ft.show(recoverPasswordFragment!!)
            ft.commit()
        } else {
            Toast
                .makeText(
                    getActivity(),
                    resources.getString(AppStrings.unavailable_message),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    /**
     * Click listener for sign up button.
     */
    private fun onSignUpClick(v: View) {
        // Uses the same transaction shape as recovery: remove any earlier sign-up fragment, add a
        // new one to fragment_container, hide this fragment and record the step on the back stack
        // so Back returns to login.
        val ft: FragmentTransaction =
            getFragmentManager()!!.beginTransaction()

        if (signUpFragment != null) {
            ft.remove(signUpFragment!!)
        }

        signUpFragment = SignUpFragment2()
        ft.add(
            ResIds.fragment_container,
            signUpFragment!!,
        )

        ft.hide(this@BaseLoginFragment)
        ft.addToBackStack(this.tag)
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.show(signUpFragment!!)
        ft.commit()
    }

    /**
     * Click listener for exit button.
     */
    private fun onExitClick(v: View) {
        finishActivity()
    }

    /**
     * Click listener for regular login button.
     */
    private fun onDefaultLoginClick(v: View) {
        // Hides any earlier message first. Posts on a view run in order, so a message posted later
        // in this call still ends up visible.
        postErrorText(false, errorTextView, null)
        if (isActivityAvailable) {
            // Local checks run before any request. Both fields must pass isValid, and the email
            // field uses the EMAIL pattern set in onCreateView.
            if (emailEditTextView.isValid() && passwordEditTextView.isValid()) {
                emailEditTextView.setValidInput(true)
                passwordEditTextView.setValidInput(true)
                // From here until the callback runs, every shared control is unclickable and the
                // login button animates.
                setLoadingState(true, defaultLoginButton)
                AuthManager.signInWithEmail(
                    email = emailEditTextView.getText().toString(),
                    password = passwordEditTextView.getText().toString(),
                    callback =
                        object : AuthManager.AuthListener {
                            override fun onRequestResult(
                                loginResponseCode: ApiCode,
                                data: Any?,
                            ) {
                                // Same detach guard as in the Google callback.
                                if (!isAdded) return
                                setLoadingState(false, defaultLoginButton)
                                // One post covers every code: NO_ERROR hides the message and any
                                // other code shows its text. getString runs even for NO_ERROR, so
                                // that code also needs a valid resource.
                                postErrorText(
                                    loginResponseCode != ApiCode.NO_ERROR,
                                    errorTextView,
                                    resources.getString(loginResponseCode.resource),
                                )

                                // Each branch chooses which fields are marked invalid.
                                // INVALID_PASSWORD, INVALID_USER_PASSWORD and unlisted codes mark
                                // both. INVALID_EMAIL and DUPLICATED_EMAIL mark only email,
                                // CONNECT_ERROR marks neither, and UNAUTHORIZED marks only
                                // password. The repeated postErrorText calls queue after the one
                                // above and set the same text again.
                                when (loginResponseCode) {
                                    ApiCode.NO_ERROR -> {
                                        passwordEditTextView.setValidInput(true)
                                        emailEditTextView.setValidInput(true)
                                        Session.onLoginSuccess()
                                    }
                                    ApiCode.INVALID_PASSWORD -> {
                                        passwordEditTextView.setValidInput(false)
                                        emailEditTextView.setValidInput(false)
                                        postErrorText(
                                            true,
                                            errorTextView,
                                            resources.getString(loginResponseCode.resource),
                                        )
                                    }
                                    ApiCode.INVALID_EMAIL -> {
                                        emailEditTextView.setValidInput(false)
                                        passwordEditTextView.setValidInput(true)
                                        postErrorText(
                                            true,
                                            errorTextView,
                                            resources.getString(loginResponseCode.resource),
                                        )
                                    }
                                    ApiCode.INVALID_USER_PASSWORD -> {
                                        passwordEditTextView.setValidInput(false)
                                        emailEditTextView.setValidInput(false)
                                        postErrorText(
                                            true,
                                            errorTextView,
                                            resources.getString(loginResponseCode.resource),
                                        )
                                    }
                                    ApiCode.DUPLICATED_EMAIL -> {
                                        emailEditTextView.setValidInput(false)
                                        passwordEditTextView.setValidInput(true)
                                        postErrorText(
                                            true,
                                            errorTextView,
                                            resources.getString(loginResponseCode.resource),
                                        )
                                    }
                                    ApiCode.CONNECT_ERROR -> {
                                        passwordEditTextView.setValidInput(true)
                                        emailEditTextView.setValidInput(true)
                                        postErrorText(
                                            true,
                                            errorTextView,
                                            resources.getString(loginResponseCode.resource),
                                        )
                                    }
                                    // This branch updates the views through runOnUiThread instead
                                    // of posting. The email field keeps the valid state that was
                                    // set before the request.
                                    ApiCode.UNAUTHORIZED -> {
                                        getActivity()?.runOnUiThread {
                                            showPasswordError(this@BaseLoginFragment, loginResponseCode)
                                        }
                                    }
                                    else -> {
                                        passwordEditTextView.setValidInput(false)
                                        emailEditTextView.setValidInput(false)
                                        postErrorText(
                                            true,
                                            errorTextView,
                                            resources.getString(loginResponseCode.resource),
                                        )
                                    }
                                }
                            }

                            // Takes the fragment as a parameter so it can reach its views from
                            // inside the anonymous listener. It marks only the password field
                            // invalid and shows the code's message.
                            private fun showPasswordError(
                                context: BaseLoginFragment,
                                resourceCode: ApiCode,
                            ) {
                                context.passwordEditTextView.setValidInput(false)
                                context.postErrorText(
                                    true,
                                    context.errorTextView,
                                    context.resources.getString(resourceCode.resource),
                                )
                            }
                        },
                )
            } else {
                // When local checks fail, email is tested first. With both fields invalid, only
                // email is flagged and the INVALID_EMAIL message shows. A valid email with a
                // rejected password flags only the password. No request is sent and no loading
                // state is set.
                val errorMsgId: Int
                if (!emailEditTextView.isValid()) {
                    emailEditTextView.setValidInput(false)
                    errorMsgId = ApiCode.INVALID_EMAIL.resource
                } else {
                    passwordEditTextView.setValidInput(false)
                    errorMsgId = ApiCode.INVALID_PASSWORD.resource
                }
                postErrorText(true, errorTextView, resources.getString(errorMsgId))
            }
        } else {
            Toast
                .makeText(
                    getActivity(),
                    resources.getString(AppStrings.unavailable_message),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    /**
     * Turns every match into an empty string, so each link points to the given
     * scheme URL alone. See [Linkify.TransformFilter.transformUrl].
     */
    private fun transformMatch(
        match: Matcher?,
        url: String?,
    ): String {
        return ""
    }

    /**
     * Shows or hides the TextView of error messages.
     */
    private fun showOrHideText(
        isVisibleFlag: Boolean,
        text: String?,
        viewToShow: TextView,
    ) {
        // Null text leaves the current text in place, so a call can reveal a message set earlier.
        // Hiding uses INVISIBLE, not GONE, so the view keeps its layout space and the views around
        // it do not shift.
        if (isVisibleFlag) {
            if (text != null) {
                viewToShow.setText(text)
            }

            viewToShow.setVisibility(View.VISIBLE)
        } else {
            viewToShow.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Toggles seven input and action views together. The exit button and the terms text are not
     * touched, so they stay usable while a login runs.
     */
    fun setControlsClickable(flag: Boolean) {
        googleLoginButton.setClickable(flag)
        facebookLoginButton.setClickable(flag)
        signUpButton.setClickable(flag)
        recoverPasswordTextView.setClickable(flag)
        defaultLoginButton.setClickable(flag)
        passwordEditTextView.setClickable(flag)
        emailEditTextView.setClickable(flag)
    }

    private fun setupGoogleLoginButton() {
        val loginCcidManager = LoginCcidManager.getInstance()

        // When Google login is disabled, the button is GONE and never gets a listener.
        // onGoogleLoginClick can run only if the flag was on when the listeners were set up.
        if (loginCcidManager.isGoogleLoginEnabled) {
            googleLoginButton.setVisibility(View.VISIBLE)
            googleLoginButton.setOnClickListener { v -> this.onGoogleLoginClick(v) }
        } else {
            googleLoginButton.setVisibility(View.GONE)
        }
    }

    /**
     * true disables the shared controls and starts the button's animation; false reverses both.
     * Each login path calls it with true before the request and with false in its callback.
     */
    fun setLoadingState(
        newState: Boolean,
        buttonToLoad: CustomLoadButton,
    ) {
        setControlsClickable(!newState)
        buttonToLoad.setLoadAnimation(newState)
    }

    /**
     * Runs after onCreateView, so every lateinit view is bound by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing theme stops the screen here with IllegalStateException, as in onCreateView.
        // The theme is read again instead of being stored.
        val theme =
            LoginCcidManager.getInstance().theme
                ?: throw IllegalStateException("theme is null")
        Analytics.trackLoginScreen()

        val applicationContext = this.requireActivity().applicationContext
        setStatusBarColor(getThemeResId(applicationContext))
        setupTermsText()
        setupSignUpText(applicationContext, theme)
        // setupSignUpText sets the sign-up button's text and applyThemeStyles sets its background,
        // so the two calls do not overwrite each other.
        applyThemeStyles(theme)
        // Listeners are attached last, after every view is styled.
        setupListeners()

        updateFooter(applicationContext)
    }

    /**
     * Sets the drawable, then tints it for one app provider when the background view is an
     * AppCompatImageView. When regIdInput is null the comparison is false and no tint is applied.
     */
    private fun applyBackground(background: Drawable) {
        backgroundView.setBackground(background)

        val applicationContext = requireContext()

        if (LoginCcidManager.getInstance().regIdInput?.appProvider == AppProvider.CIFRACLUB) {
            Log.d(TAG, "Setting background color for app of group Example Music")
            if (backgroundView is AppCompatImageView) {
                (backgroundView as AppCompatImageView).supportBackgroundTintList =
                    ContextColors.getColorStateList(applicationContext, ColorRes2.provider_background_tint)
            }
        }
    }

    private fun setupListeners() {
        exitButton.setOnClickListener { v -> this.onExitClick(v) }
        defaultLoginButton.setOnClickListener { v -> this.onDefaultLoginClick(v) }
        recoverPasswordTextView.setOnClickListener { v -> this.onRecoverPasswordClick(v) }
        facebookLoginButton.setVisibility(View.GONE)
        setupGoogleLoginButton()
        signUpButton.setOnClickListener { v -> this.onSignUpClick(v) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val theme =
            LoginCcidManager.getInstance().theme
                ?: throw IllegalStateException("theme is null")
        rootView = inflater.inflate(getLayoutId(), container, false)

        bindViews()

        errorTextView.setVisibility(View.INVISIBLE)

        // The theme supplies the background, the recover link's colour and the title image.
        // applyBackground below sets the same background again and may add a tint.
        backgroundView.setBackground(theme.background)
        recoverPasswordTextView.setTextColor(theme.primaryColor)
        titleImageView.setImageDrawable(theme.titleImage)

        // Gives the email field the validator's EMAIL pattern before any login click can check
        // isValid.
        emailEditTextView.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.EMAIL))
        passwordEditTextView.clearFocus()
        emailEditTextView.clearFocus()

        applyBackground(theme.background)

        return rootView
    }

    private fun applyThemeStyles(theme: ThemeConfig) {
        // The shared corner radius is read as whole pixels and converted to Float for the
        // backgrounds.
        val defaultButtonCornerRadius =
            resources
                .getDimensionPixelSize(Dimens.button_corner_radius)
                .toFloat()

        // Only the main login button uses the theme's colours. The other buttons use fixed colour
        // resources.
        defaultLoginButton.setBackground(
            ButtonStyles.createBackground(
                theme.primaryColor,
                theme.secondaryColor,
                defaultButtonCornerRadius,
            ),
        )

        // The Facebook button is styled even though setupListeners hides it.
        applyRoundedBackground(facebookLoginButton, ColorRes2.facebook_button_start, ColorRes2.facebook_button_end, defaultButtonCornerRadius)
        applyRoundedBackground(googleLoginButton, ColorRes2.google_button_start, ColorRes2.google_button_end, defaultButtonCornerRadius)
        applyRoundedBackground(signUpButton, ColorRes2.secondary_button_start, ColorRes2.secondary_button_end, defaultButtonCornerRadius)

        // The recover link gets the same secondary colours as the sign-up button.
        applyRoundedBackground(recoverPasswordTextView, ColorRes2.secondary_button_start, ColorRes2.secondary_button_end, defaultButtonCornerRadius)
    }

    private fun setupSignUpText(
        applicationContext: Context,
        theme: ThemeConfig,
    ) {
        // Builds one text from two styled pieces: the prefix in a fixed colour, then the sign-up
        // label bold and in the theme's primary colour. Exclusive-exclusive spans do not grow over
        // text appended after them, so the prefix colour does not spill onto the label.
        val preButtonText = SpannableString(resources.getString(AppStrings.sign_up_prefix))
        preButtonText.setSpan(
            ForegroundColorSpan(
                ContextColors.getColor(applicationContext, ColorRes2.sign_up_prefix_text),
            ),
            0,
            preButtonText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        signUpButton.setText(preButtonText)

        val buttonText = SpannableString(resources.getString(AppStrings.sign_up))
        buttonText.setSpan(
            ForegroundColorSpan(theme.primaryColor),
            0,
            buttonText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        buttonText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            buttonText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        signUpButton.append(buttonText)
    }

    private fun setupTermsText() {
        val termsOfUse = resources.getString(AppStrings.terms_of_use)
        val privacyPolicy = resources.getString(AppStrings.privacy_policy)

        // The legal template receives the terms and policy names. The policy name gets a trailing
        // space before formatting.
        val termsString = String.format(resources.getString(AppStrings.legal_decription), termsOfUse, privacyPolicy + " ")
        termsTextView.setText(termsString)
        // LinkMovementMethod lets the links added below respond to taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance())

        val matchFilter =
            Linkify.TransformFilter { match, url ->
                transformMatch(
                    match,
                    url,
                )
            }

        // When a privacy policy URL exists, two links are added: the terms text goes to termsOfUse
        // and the policy text to the policy URL. The names are compiled as regular expressions, so
        // regex metacharacters in a translated string change what matches. Each pattern links
        // every occurrence it finds.
        LoginCcidManager.getInstance().privacyPolicy?.let { privacyPolicyUrl ->
            var pattern = Pattern.compile(termsOfUse)
            Linkify.addLinks(
                termsTextView,
                pattern,
                LoginCcidManager.getInstance().termsOfUse,
                null,
                matchFilter,
            )

            pattern = Pattern.compile(privacyPolicy)
            Linkify.addLinks(
                termsTextView,
                pattern,
                privacyPolicyUrl,
                null,
                matchFilter,
            )

            // Returns so the combined fallback link below is not added on top of the two links.
            return
        }

        // Without a privacy policy URL, the whole legal text links to the terms of use
        var pattern = Pattern.compile("$termsOfUse.*$privacyPolicy")
        // The greedy .* spans from the first terms match to the last policy match. For "Accept
        // Terms and Privacy " the single link covers "Terms and Privacy". If the template puts the
        // policy name before the terms name, nothing matches and no link is added.
        Linkify.addLinks(
            termsTextView,
            pattern,
            LoginCcidManager.getInstance().termsOfUse,
            null,
            matchFilter,
        )
    }

    /**
     * The order of these assignments does not matter, but bindViews must finish before any method
     * reads these fields. onCreateView is its only caller.
     */
    private fun bindViews() {
        titleImageView = findTitleImageView()
        emailEditTextView = findEmailEditTextView()
        passwordEditTextView = findPasswordEditTextView()
        defaultLoginButton = findDefaultLoginButton()
        recoverPasswordTextView = findRecoverPasswordTextView()
        facebookLoginTextView = findFacebookLoginTextView()
        facebookLoginButton = findFacebookLoginButton()
        googleLoginTextView = findGoogleLoginTextView()
        googleLoginButton = findGoogleLoginButton()
        signUpButton = findSignUpButton()
        errorTextView = findErrorTextView()
        backgroundView = findBackgroundView()
        exitButton = findExitButton()
        termsTextView = findTermsTextView()
        footerImage = findFooterImage()
        footerOldImages = findFooterOldImages()
    }

    /**
     * Posting to the target view's queue moves the change onto the UI thread, so callbacks can
     * call this from any thread. Posts on the same view run in call order, so the last call
     * decides what shows.
     */
    fun postErrorText(
        isVisibleFlag: Boolean,
        text: TextView,
        errorText: String?,
    ) {
        text.post(
            object : Runnable {
                override fun run() {
                    showOrHideText(isVisibleFlag, errorText, text)
                }
            },
        )
    }

    /**
     * Resolves both colour resources with the current context and builds a background from them
     * with the given corner radius. requireContext throws if the fragment is not attached.
     */
    private fun applyRoundedBackground(
        view: View,
        from: Int,
        to: Int,
        radius: Float,
    ) {
        val context = requireContext()

        view.setBackground(
            ButtonStyles.createBackground(
                colorFrom = ContextColors.getColor(context, from),
                colorTo = ContextColors.getColor(context, to),
                cornerRadius = radius,
            ),
        )
    }

    private fun updateFooter(context: Context) {
        // The three package names come from string resources. If the running app's package is one
        // of them the new footer shows; otherwise the old footer images show. Afterwards exactly
        // one of the two layouts is visible.
        val packageNames =
            arrayOf(
                resources.getString(AppStrings.footer_app_package_1),
                resources.getString(AppStrings.footer_app_package_2),
                resources.getString(AppStrings.footer_app_package_3),
            )
        if (packageNames.contains(context.getPackageName())) {
            footerOldImages.setVisibility(View.GONE)
            footerImage.setVisibility(View.VISIBLE)
        } else {
            footerOldImages.setVisibility(View.VISIBLE)
            footerImage.setVisibility(View.GONE)
        }
    }
}
