/*
 * Shows an account settings screen with the user's name and avatar, buttons that open child
 * fragments for personal data, password, e-mail and account deletion, and two banners: one asking
 * for a password to be created, one asking for e-mail verification with an optional cancel button.
 * onCreateView binds the views, colours them from the LoginCcidManager theme, picks the first
 * banner state from the cached userData, wires listeners, then calls registerAccountListener and
 * loadAvatarAsync. Later state changes go through updateAccountState, which posts
 * applyAccountState to the UI thread; registerAccountListener also fetches fresh user data while a
 * banner is showing, and the verify and cancel callbacks call it again after a successful request.
 * Disabled buttons stay non-clickable but still get touches, which handleDisabledTouch consumes
 * with a toast.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.CustomView.CustomTopBar

class AccountSettingsFragment : ProfileImageFragment(), ResumeAware {

    /**
     * Starting instances: onCreateView registers this fragment as listener on the e-mail,
     * create-password and personal-data ones, and every click handler swaps in a fresh registered
     * instance before showing it.
     */
    private var emailFragment = ChangeEmailFragment()
    private var passwordFragment = PasswordChangeFragment()

    private var createPasswordFragment = ChangePasswordFragment()
    private var deleteAccountFragment = DeleteAccountFragment()
    private var personalDataFragment = SignUpFragment()

    lateinit var topBar: CustomTopBar
    lateinit var userName: TextView
    lateinit var personalDataButton: FrameLayout
    lateinit var passwordButton: FrameLayout
    lateinit var emailButton: FrameLayout
    lateinit var deleteButton: FrameLayout

    /**
     * Create-password banner; its visibility doubles as the state flag read by applyAccountState,
     * onPasswordClick and registerAccountListener.
     */
    lateinit var createPassword: View
    lateinit var createPasswordButton: TextView
    lateinit var createPasswordTitle: TextView

    /**
     * Verify-email banner; its visibility is the flag read by applyAccountState, onEmailClick and
     * registerAccountListener.
     */
    lateinit var verifyEmail: View
    lateinit var verifyEmailButton: TextView
    lateinit var verifyEmailTitle: TextView
    lateinit var cancelEmailButton: TextView

    /**
     * Runs on the UI thread, posted by updateAccountState. Example: passwordDefined true, verified
     * true, pendingEmail "" with both banners visible: the first block re-enables the buttons and
     * hides createPassword, the second hides verifyEmail and returns early. With verified false
     * and pendingEmail null, both blocks are skipped, the title uses the current e-mail, cancel is
     * hidden, and the banner's visibility is left as it was.
     */
    private fun applyAccountState(userProfile: UserProfile, fragment: AccountSettingsFragment) {
        val isPasswordDefined = userProfile.passwordDefined
        if (isPasswordDefined && fragment.createPassword.visibility == View.VISIBLE) {
            fragment.verifyEmailTitle.text =
                String.format(
                    fragment.resources.getString(AppStrings.verify_account_text),
                    userProfile.email
                )
            fragment.setButtonsClickable(true)
            fragment.animateVisibility(fragment.createPassword, false)
        }

        // The early return applies only when there is no pending e-mail, so the title and banner
        // logic below is skipped once verification is complete.
        if (userProfile.verified && fragment.verifyEmail.visibility == View.VISIBLE) {
            val pendingEmail = userProfile.pendingEmail
            if (pendingEmail == null || pendingEmail.isBlank()) {
                fragment.verifyEmailTitle.text =
                    String.format(
                        fragment.resources.getString(AppStrings.verify_account_text),
                        userProfile.email
                    )
                fragment.animateVisibility(fragment.verifyEmail, false)
                fragment.userName.text = userProfile.name
                return
            }
        }

        // A pending (non-null, non-blank) email change keeps the verify banner open with its
        // cancel button, even for an account that is already verified, its title naming that e-mail.
        val pendingEmail = userProfile.pendingEmail
        if (pendingEmail != null && !pendingEmail.isBlank()) {
            fragment.verifyEmailTitle.text =
                String.format(fragment.resources.getString(AppStrings.verify_account_text), pendingEmail)
        } else {
            fragment.verifyEmailTitle.text =
                String.format(fragment.resources.getString(AppStrings.verify_account_text), userProfile.email)
            fragment.cancelEmailButton.visibility = View.GONE
        }
        // Only the showing direction is handled here; alpha is reset to 1 because a previous
        // animateVisibility(false) leaves the banner at alpha 0.
        if (pendingEmail != null && !pendingEmail.isBlank()&& fragment.verifyEmail.visibility != View.VISIBLE) {
            fragment.verifyEmail.visibility = View.VISIBLE
            fragment.verifyEmail.alpha = 1f
            fragment.cancelEmailButton.visibility = View.VISIBLE
            fragment.verifyEmail.invalidate()
        }
        fragment.userName.text = userProfile.name
    }
    /**
     * Called on a background thread by loadAvatarAsync, so loadBitmap runs off the UI thread and
     * only the view updates are posted. A missing bitmap, or imageLoaded being true, falls back to
     * loading avatarUrl when it is non-empty; otherwise the decoded bitmap is shown. With no
     * activity attached, nothing is posted.
     */
    private fun showAccountInfo(fragment: AccountSettingsFragment, userProfile: UserProfile) {
        val bitmap = userProfile.loadBitmap()
        fragment.activity?.runOnUiThread(object : Runnable {
            override fun run() {
                fragment.userName.text = userProfile.name
                if (bitmap == null || userProfile.imageLoaded) {
                    if (userProfile.avatarUrl.isNotEmpty()) {
                        fragment.loadImageFromUrl(userProfile.avatarUrl)
                    }
                } else {
                    fragment.displayBitmap(bitmap)
                }
            }
        })
    }
    /**
     * Toast used for taps on buttons made non-clickable by setButtonsClickable(false).
     */
    private fun showConnectionError(fragment: AccountSettingsFragment) {
        Toast.makeText(
            fragment.activity, fragment.resources.getText(AppStrings.option_disabled_text), Toast.LENGTH_SHORT
        ).show()
    }
    /**
     * Each touch handler returns true while its button is not clickable, which consumes the event
     * so the view's own touch handling, including its click listener, does not run.
     */
    private fun onPersonalDataTouch(fragment: AccountSettingsFragment, _v: View, event: MotionEvent): Boolean {
        return fragment.handleDisabledTouch(fragment.personalDataButton, event)
    }
    private fun onEmailTouch(fragment: AccountSettingsFragment, _v: View, event: MotionEvent): Boolean {
        return fragment.handleDisabledTouch(fragment.emailButton, event)
    }
    /**
     * Not gated on banner state; a new ChangePasswordFragment is created and registered on every
     * click.
     */
    private fun onCreatePasswordClick(fragment: AccountSettingsFragment, _v: View) {
        fragment.createPasswordFragment = ChangePasswordFragment()
        fragment.createPasswordFragment.registerListener(fragment)
        fragment.replaceFragment(fragment.createPasswordFragment)
    }
    private fun onPersonalDataClick(fragment: AccountSettingsFragment, _v: View) {
        fragment.personalDataFragment = SignUpFragment()
        fragment.personalDataFragment.registerListener(fragment)
        fragment.replaceFragment(fragment.personalDataFragment)
    }
    /**
     * The callback keeps a reference to this fragment and reports the result through toasts and a
     * state refresh.
     */
    private fun onVerifyEmailButtonClick(fragment: AccountSettingsFragment, _v: View) {
        // When the activity is not available, no request is sent and only the failure toast is shown.
        if (fragment.isActivityAvailable) {
            AccountApiManager.getInstance()
                .resendEmailConfirmation(VerifyEmailCallback(fragment))
        } else if (fragment.activity != null) {
            fragment.activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        showVerifyEmailFailed(fragment )

                    }
                })
        }
    }
    private fun showVerifyEmailFailed(fragment: AccountSettingsFragment) {
        Toast.makeText(
            fragment.activity, fragment.resources.getText(AppStrings.request_failed_text), Toast.LENGTH_SHORT
        ).show()
    }
    /**
     * Same pattern as the verify button, sending a cancel request for the pending e-mail change
     * instead.
     */
    private fun onCancelEmailClick(fragment: AccountSettingsFragment, _v: View) {
        if (fragment.isActivityAvailable) {
            AccountApiManager.getInstance()
                .cancelEmailConfirmation(CancelEmailCallback(fragment))
        } else if (fragment.activity != null) {
            fragment.activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        showCancelEmailFailed(fragment)

                    }
                })
        }
    }
    private fun showCancelEmailFailed(fragment: AccountSettingsFragment) {
        Toast.makeText(
            fragment.activity, fragment.resources.getText(AppStrings.request_failed_text), Toast.LENGTH_SHORT
        ).show()
    }
    private fun onDeleteTouch(fragment: AccountSettingsFragment, _v: View, event: MotionEvent): Boolean {
        return fragment.handleDisabledTouch(fragment.deleteButton, event)
    }
    private fun onPasswordTouch(fragment: AccountSettingsFragment, _v: View, event: MotionEvent): Boolean {
        return fragment.handleDisabledTouch(fragment.passwordButton, event)
    }
    /**
     * Relies on imageView having been set in onCreateView before the listener can fire.
     */
    private fun onAvatarTouch(fragment: AccountSettingsFragment, _v: View, event: MotionEvent): Boolean {
        return fragment.handleDisabledTouch(fragment.imageView!!, event)
    }
    /**
     * While the create-password banner is visible the click is ignored, so changing a password is
     * only offered once one exists.
     */
    private fun onPasswordClick(fragment: AccountSettingsFragment, _v: View) {
        if (fragment.createPassword.visibility != View.VISIBLE) {
            fragment.passwordFragment = PasswordChangeFragment()
            fragment.passwordFragment.registerListener(fragment)
            fragment.replaceFragment(fragment.passwordFragment)
        }
    }
    /**
     * Changing the e-mail is blocked while the verify banner is showing.
     */
    private fun onEmailClick(fragment: AccountSettingsFragment, _v: View) {
        if (fragment.verifyEmail.visibility != View.VISIBLE) {
            fragment.emailFragment = ChangeEmailFragment()
            fragment.emailFragment.registerListener(fragment)
            fragment.replaceFragment(fragment.emailFragment)
        }
    }
    /**
     * Delegates to the inherited pick flow; onCreateView sets uploadAfterCrop beforehand.
     */
    private fun onAvatarClick(fragment: AccountSettingsFragment, _v: View) {
        fragment.checkStoragePermissionAndPick()
    }
    private fun onBackClicked(fragment: AccountSettingsFragment) {
        fragment.dismissFragment()
    }
    /**
     * A fresh DeleteAccountFragment is created and registered for each click.
     */
    private fun onDeleteClick(fragment: AccountSettingsFragment, _v: View) {
        fragment.deleteAccountFragment = DeleteAccountFragment()
        fragment.deleteAccountFragment.registerListener(fragment)
        fragment.replaceFragment(fragment.deleteAccountFragment)
    }

    /**
     * One ColorDrawable per call is shared as foreground by the three buttons; the password button
     * and avatar get no overlay. Needs an attached activity for the colour lookup; callers post
     * this only after checking that the activity is non-null.
     */
    private fun applyForegroundTint(enabled: Boolean, fragment: AccountSettingsFragment) {
        if (!enabled) {
            val color = ContextColors.getColor(fragment.activity!!, ColorRes2.disabled_overlay)
            val drawable = ColorDrawable(color)
            fragment.personalDataButton.foreground = drawable
            fragment.emailButton.foreground = drawable
            fragment.deleteButton.foreground = drawable
        } else {
            val color = ContextColors.getColor(fragment.activity!!, ColorRes2.enabled_overlay)
            val drawable = ColorDrawable(color)
            fragment.personalDataButton.foreground = drawable
            fragment.emailButton.foreground = drawable
            fragment.deleteButton.foreground = drawable
        }
    }

    /**
     * A null profile is ignored; otherwise showAccountInfo runs on AsyncTask's shared serial
     * background executor, so bitmap loading never blocks the UI thread.
     */
    fun loadAvatarAsync(userProfile: UserProfile?) {
        if (userProfile != null) {
            AsyncTask.execute(object : Runnable {
                override fun run() {
                    showAccountInfo(this@AccountSettingsFragment, userProfile)
                }
            })
        }
    }

    /**
     * updateAccountState only posts work, so the visibility check here sees the banners as they
     * were before that update. The server is asked for fresh user data only while a banner is
     * shown; otherwise the cached profile is enough.
     */
    fun registerAccountListener() {
        updateAccountState()
        if (createPassword.visibility == View.VISIBLE || verifyEmail.visibility == View.VISIBLE) {
            AccountApiManager.getInstance().requestUserData(object : AccountApiManager.AccountListener {
                    // The listener interface has several events; only onUserDataLoaded matters for
                    // this request, so the others are left empty.
                    override fun onCountriesLoaded(code: ApiCode, countriesList: ArrayList<CountryDataOption>) {

                    }

                    override fun onTokenReceived(code: ApiCode, token: String) {
                    }

                    override fun onUserDataSaved(code: ApiCode, userProfile: UserProfile?) {

                    }

                    override fun onUserDataLoaded(code: ApiCode, userProfile: UserProfile?) {
                        // Only a successful response with a profile updates the screen, and only
                        // while the fragment is added.
                        if (code == ApiCode.NO_ERROR && userProfile != null
                            && this@AccountSettingsFragment.isAdded) {
                            this@AccountSettingsFragment.updateAccountState(userProfile)
                        }
                    }
                })
        }
    }

    // Consumes touches on non-clickable views and shows a toast on release.
    fun handleDisabledTouch(view: View, event: MotionEvent): Boolean {
        // Returns true for every action on a disabled view, so the whole gesture is consumed; the
        // toast waits for ACTION_UP so one tap gives one toast.
        val isDisabled = !view.isClickable
        if (event.action == MotionEvent.ACTION_UP && isDisabled && this.activity != null) {
            this.activity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    showConnectionError(this@AccountSettingsFragment)
                }
            })
        }
        return isDisabled
    }

    fun setButtonsClickable(enabled: Boolean) {
        // Nothing changes unless the fragment is added. The overlay is posted to the UI thread, and with no
        // activity attached the clickability still changes but the overlay does not.
        if (this.isAdded) {
            // The password button and avatar change clickability here but are not tinted by
            // applyForegroundTint.
            this.personalDataButton.isClickable = enabled
            this.emailButton.isClickable = enabled
            this.deleteButton.isClickable = enabled
            this.passwordButton.isClickable = enabled
            if (this.imageView != null) {
                this.imageView!!.isClickable = enabled
            }
            if (this.activity != null) {
                this.activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        applyForegroundTint(enabled, this@AccountSettingsFragment)
                    }
                })
            }
        }
    }

    /**
     * Order matters: views are bound before listeners, and the banners get their starting
     * visibility before registerAccountListener reads it. LoginCcidManager must already hold a
     * theme and userData, since both are dereferenced with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inherited flag set before any avatar pick can start.
        uploadAfterCrop = true
        emailFragment.registerListener(this)
        createPasswordFragment.registerListener(this)
        personalDataFragment.registerListener(this)
        Analytics.logAccountSettingsView()
        val rootView = inflater.inflate(LayoutRes2.fragment_account_settings, container, false)
        imageView = rootView.findViewById(ResIds.avatar) as ImageView
        progressBar = rootView.findViewById(ResIds.progress_bar) as ProgressBar
        // The progress bar starts hidden.
        progressBar!!.visibility = View.GONE
        topBar = rootView.findViewById(ResIds.top_bar) as CustomTopBar
        userName = rootView.findViewById(ResIds.user_name) as TextView
        personalDataButton = rootView.findViewById(ResIds.personal_data) as FrameLayout
        passwordButton = rootView.findViewById(ResIds.password) as FrameLayout
        emailButton = rootView.findViewById(ResIds.email) as FrameLayout
        deleteButton = rootView.findViewById(ResIds.delete) as FrameLayout
        createPassword = rootView.findViewById(ResIds.create_password)
        createPasswordButton = rootView.findViewById(ResIds.create_password_button)
        createPasswordTitle = rootView.findViewById(ResIds.create_password_title)
        verifyEmail = rootView.findViewById(ResIds.verify_email)
        verifyEmailButton = rootView.findViewById(ResIds.verify_email_button)
        verifyEmailTitle = rootView.findViewById(ResIds.verify_email_title)
        cancelEmailButton = rootView.findViewById(ResIds.cancel_email_button) as TextView

        // Banner texts and buttons take the theme colour.
        createPasswordButton.setTextColor(LoginCcidManager.getInstance().theme!!.themeColor)
        createPasswordTitle.setTextColor(LoginCcidManager.getInstance().theme!!.themeColor)
        verifyEmailButton.setTextColor(LoginCcidManager.getInstance().theme!!.themeColor)
        verifyEmailTitle.setTextColor(LoginCcidManager.getInstance().theme!!.themeColor)
        cancelEmailButton.setTextColor(LoginCcidManager.getInstance().theme!!.themeColor)

        val userData = LoginCcidManager.getInstance().userData
        val pendingEmail = userData!!.pendingEmail
        // True only for a non-null, non-blank value; for example "  " gives false, and the title
        // then names the current e-mail.
        val pendingEmailExists = (pendingEmail == null || pendingEmail.isBlank()) == false
        var text = if (pendingEmailExists) userData.pendingEmail else userData.email
        this.verifyEmailTitle.text = String.format(
            getResources().getString(AppStrings.verify_account_text), text
        )
        // The verify banner starts GONE and is shown below only when the account rules call for
        // it.
        verifyEmail.visibility = View.GONE

        personalDataButton.setOnTouchListener { _v, event ->
            this@AccountSettingsFragment.onPersonalDataTouch(
                this@AccountSettingsFragment,
                _v,
                event
            )
        }

        emailButton.setOnTouchListener { _v, event -> this@AccountSettingsFragment.onEmailTouch(this@AccountSettingsFragment, _v, event) }
        deleteButton.setOnTouchListener { _v, event -> this@AccountSettingsFragment.onDeleteTouch(this@AccountSettingsFragment, _v, event) }
        passwordButton.setOnTouchListener { _v, event -> this@AccountSettingsFragment.onPasswordTouch(this@AccountSettingsFragment, _v, event) }
        imageView!!.setOnTouchListener { _v, event -> this@AccountSettingsFragment.onAvatarTouch(this@AccountSettingsFragment, _v, event) }
        passwordButton.setOnClickListener { _v -> this@AccountSettingsFragment.onPasswordClick(this@AccountSettingsFragment, _v) }
        emailButton.setOnClickListener { _v -> this@AccountSettingsFragment.onEmailClick(this@AccountSettingsFragment, _v) }
        imageView!!.setOnClickListener { _v -> this@AccountSettingsFragment.onAvatarClick(this@AccountSettingsFragment, _v) }
        topBar.setLeftButtonClickListener {
            this@AccountSettingsFragment.onBackClicked(this@AccountSettingsFragment)
        }

        deleteButton.setOnClickListener { _v -> this@AccountSettingsFragment.onDeleteClick(this@AccountSettingsFragment, _v) }
        createPasswordButton.setOnClickListener { _v -> this@AccountSettingsFragment.onCreatePasswordClick(this@AccountSettingsFragment, _v) }
        personalDataButton.setOnClickListener { _v -> this@AccountSettingsFragment.onPersonalDataClick(this@AccountSettingsFragment, _v) }

        // No password: buttons disabled and the create banner shown, with the verify banner kept
        // hidden even for an unverified account. Password set but unverified or with a pending
        // change: the verify banner, plus cancel only for a pending change. Otherwise neither
        // banner is set visible here, and createPassword keeps whatever visibility the layout
        // gives it.
        if (!userData.passwordDefined) {
            setButtonsClickable(false)
            createPassword.visibility = View.VISIBLE
        } else if (!userData.verified || pendingEmailExists) {
            verifyEmail.visibility = View.VISIBLE
            if (pendingEmailExists) {
                cancelEmailButton.visibility = View.VISIBLE
            }
        }

        verifyEmailButton.setOnClickListener { _v -> this@AccountSettingsFragment.onVerifyEmailButtonClick(this@AccountSettingsFragment, _v) }
        cancelEmailButton.setOnClickListener { _v -> this@AccountSettingsFragment.onCancelEmailClick(this@AccountSettingsFragment, _v) }

        // Called after the banners are set, since it decides from their visibility whether to
        // fetch fresh data.
        registerAccountListener()
        loadAvatarAsync(userData)

        // The status bar falls back to the theme colour and the top bar to defaultBarColor when no
        // specific colour is set.
        if (LoginCcidManager.getInstance().theme!!.statusBarColor != null) {
            this.setStatusBarColor(LoginCcidManager.getInstance().theme!!.statusBarColor!!)
        } else {
            this.setStatusBarColor(LoginCcidManager.getInstance().theme!!.themeColor)
        }

        if (LoginCcidManager.getInstance().theme!!.barColor != null) {
            this.topBar.setBarColor(LoginCcidManager.getInstance().theme!!.barColor!!)
        } else {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.defaultBarColor)
        }

        return rootView

    }
    /**
     * Rechecks account state every time the screen comes back, for example after returning from a
     * child fragment.
     */
    override fun onScreenResumed() {
        registerAccountListener()
    }
    /**
     * With no argument, the cached userData is used; nothing happens when no profile is available
     * or no activity is attached.
     */
    fun updateAccountState(userProfile: UserProfile? = null) {
        val profile = userProfile ?: LoginCcidManager.getInstance().userData
        if (profile != null && this.activity != null) {
            this.activity!!.runOnUiThread(object : Runnable {
                override fun run() {
                    this@AccountSettingsFragment.applyAccountState(profile, this@AccountSettingsFragment)
                }
            })
        }
    }

    /**
     * Sets the view to GONE when the hide animation ends, so the banner stops taking layout space
     * and the visibility != VISIBLE checks elsewhere pass afterwards.
     */
    private class HideViewListener : AnimatorListenerAdapter {

        private val view: View

        internal constructor(view: View) {
            this.view = view
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.GONE
        }
    }

    /**
     * Duration 0 makes both changes take effect as soon as the animation runs. The show path
     * clears the listener so an earlier HideViewListener cannot set the view back to GONE, and it
     * starts from alpha 0 before animating to 1.
     */
    fun animateVisibility(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
            // Animate
            view.animate().translationY(view.height.toFloat()).alpha(1.0f)
                .setDuration(0)
                .setListener(null)

        } else {
            view.animate().translationY(0f)
                .alpha(0.0f)
                .setDuration(0)
                .setListener(HideViewListener(view))
        }
    }


    /**
     * On NO_ERROR it shows a success toast and calls registerAccountListener to refresh the
     * banners; any other code shows an error toast with no refresh. Toasts are posted only while
     * an activity is attached.
     */
    private class CancelEmailCallback(fragment: AccountSettingsFragment) : AccountApiManager.ApiCallback {

        private val fragment: AccountSettingsFragment = fragment
        override fun onResult(code: ApiCode) {
            if (code == ApiCode.NO_ERROR) {
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            showCancelEmailSuccessToast(fragment)
                        }
                    })
                }
                // Runs even when no activity is attached; updateAccountState then skips the UI
                // work, while the data request may still be sent.
                fragment.registerAccountListener()
            } else if (fragment.activity != null) {
                fragment.activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        showCancelEmailError(fragment)
                    }
                })
            }
        }

        private fun showCancelEmailSuccessToast(fragment: AccountSettingsFragment) {
            Toast.makeText(
                fragment.activity, fragment.resources.getText(AppStrings.cancel_email_success_text), Toast.LENGTH_SHORT
            ).show()
        }

        private fun showCancelEmailError(fragment: AccountSettingsFragment) {
            Toast.makeText(
                fragment.activity, fragment.resources.getText(AppStrings.cancel_email_error_text), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Same flow as CancelEmailCallback with the verify-email texts: a successful resend shows a
     * toast and refreshes state, and a failure shows an error toast.
     */
    private class VerifyEmailCallback(fragment: AccountSettingsFragment) : AccountApiManager.ApiCallback {

        private val fragment: AccountSettingsFragment = fragment

        private fun showEmailVerifiedToast(fragment: AccountSettingsFragment) {
            Toast.makeText(
                fragment.activity, fragment.resources.getText(AppStrings.verify_email_success_text), Toast.LENGTH_SHORT
            ).show()
        }

        override fun onResult(code: ApiCode) {
            if (code == ApiCode.NO_ERROR) {
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            showEmailVerifiedToast(fragment)
                        }
                    })
                }
                // The refresh may leave the verify banner showing, since it follows whatever
                // verified and pendingEmail the returned profile holds.
                fragment.registerAccountListener()
            } else if (fragment.activity != null) {
                fragment.activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        showVerifyEmailError(fragment)
                    }
                })
            }
        }

        private fun showVerifyEmailError(fragment: AccountSettingsFragment) {
            Toast.makeText(
                fragment.activity, fragment.resources.getText(AppStrings.verify_email_error_text), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
