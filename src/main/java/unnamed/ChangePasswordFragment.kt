/*
 * Shows a change-password form with two password fields, checks both against the Validator
 * password pattern and against each other, then sends the new password through AccountApiManager.
 * The save click runs validation, starts the button's load animation and hands a ResultCallback to
 * the request. The callback later stops the animation and, if the fragment is still added, either
 * dismisses it with a toast or shows the server's error code text. Colors come from the
 * LoginCcidManager theme, which must be set before the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.Validator
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton
import com.fennenex.loginccid.CustomView.CustomTopBar

class ChangePasswordFragment: BaseFragment3() {

    lateinit var topBar: CustomTopBar
    lateinit var newPassword: CustomInputText
    lateinit var checkNewPassword: CustomInputText
    lateinit var saveButton: CustomLoadButton
    lateinit var errorText: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_change_password, container, false)
        // Records the analytics event each time the view is created, not once per fragment
        // instance.
        Analytics.changePassword()
        topBar = root.findViewById(R.id.top_bar)
        saveButton = root.findViewById(R.id.finalize)
        newPassword = root.findViewById(R.id.new_password)
        checkNewPassword = root.findViewById(R.id.check_password)
        newPassword.setOnTouchListener(NoOpTouchListener())
        checkNewPassword.setOnTouchListener(NoOpTouchListener())
        errorText = root.findViewById(R.id.error)
        errorText.visibility = View.INVISIBLE
        // Both fields share the same password pattern, so each is judged by the same rule before
        // the equality check.
        newPassword.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.PASSWORD))
        checkNewPassword.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.PASSWORD))
        val cornerRadius = resources.getDimensionPixelSize(Dimens.button_corner_radius).toFloat()
        // The status bar uses the theme's own status bar color when present and otherwise falls
        // back to the primary dark color; theme!! throws if no theme is set.
        if(LoginCcidManager.getInstance().theme!!.statusBarColor != null)
            setStatusBarColor(LoginCcidManager.getInstance().theme!!.statusBarColor!!)
        else
            setStatusBarColor(LoginCcidManager.getInstance().theme!!.primaryDarkColor)
        // Same fallback rule as the status bar: an explicit top bar color wins, otherwise the
        // primary color is used.
        if(LoginCcidManager.getInstance().theme!!.topBarColor != null)
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.topBarColor!!)
        else
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.primaryColor)
        saveButton.setBackgroundColor(LoginCcidManager.getInstance().theme!!.primaryColor)


        topBar.setLeftButtonClickListener { navigateBack() }
        // This drawable replaces the flat color set a few lines above, combining primary and
        // primary dark colors with the dimension-based corner radius.
        saveButton.background = ButtonStyles.createButtonBackground(LoginCcidManager.getInstance().theme!!.primaryColor, LoginCcidManager.getInstance().theme!!.primaryDarkColor, cornerRadius)

        // Only key-up events reach handleBackKey; key-down events return false and are left
        // unhandled.
        root.setOnKeyListener(View.OnKeyListener{ _, keyCode, event -> event.action == KeyEvent.ACTION_UP && handleBackKey(keyCode)})
        saveButton.setOnClickListener { v -> onSaveClicked() }
        return root
    }
/**
 * Pops the back stack on the back key, consuming the key when the stack is empty
 */
private fun handleBackKey(keyCode: Int): Boolean{
    if (keyCode == KeyEvent.KEYCODE_BACK ){
            val manager = fragmentManager!!
            // When entries exist the stack is popped but false is still returned, so the key event
            // is not marked as consumed.
            if (manager.backStackEntryCount > 0)
                manager.popBackStack()
             else
                return true

    }
    return false
}
    private fun navigateBack() {
        dismissFragment()
    }

    /**
     * Handle clicks on save button
     * Validates the user input and sends the new password to the server
     */
    private fun onSaveClicked() {
        // The flag is read once so the validation branch and the error branch agree on the same
        // value.
        val activityAvailable = isActivityAvailable
        // Because of short-circuiting, validateInputs and its error display run only while the
        // activity is available.
        if (activityAvailable && validateInputs()) {
            if (checkNewPassword.isValid() && newPassword.isValid()) {
                if (checkNewPassword.text.toString() == newPassword.text.toString()) {
                    newPassword.setValidInput(true)
                    checkNewPassword.setValidInput(true)
                    // The load animation stays on until ResultCallback.onResult turns it off.
                    saveButton.setLoadAnimation(true)
                    // The callback keeps a reference to this fragment, so the result arrives even
                    // after detachment; onResult guards UI work with isAdded.
                    AccountApiManager.getInstance().changePassword(
                        null, newPassword.text.toString(),
                        ResultCallback(this)
                    )
                }
            }
        } else if (!activityAvailable && isAdded) {
            // This generic error appears only when the activity is gone but the fragment is still
            // attached.
            errorText.text = resources.getString(R.string.something_went_wrong)
            errorText.visibility = View.VISIBLE
        }
    }

    /**
     * Validates the inputs, getting them as Strings
     * Handles the errors according to invalid inputs
     *
     * @return true if both passwords are valid and match
     */
    private fun validateInputs(): Boolean {
        // Clears any earlier error first, so a successful pass leaves no stale message visible.
        errorText.visibility = View.INVISIBLE
        var isValid = true
        if (!checkNewPassword.isValid()) {
            // If both fields fail the pattern, both are flagged and the same message is shown
            // once.
            errorText.text = resources.getString(ApiCode.INVALID_PASSWORD.resource)
            errorText.visibility = View.VISIBLE
            checkNewPassword.setValidInput(false)
            isValid = false
        }
        if (!newPassword.isValid()) {
            errorText.text = resources.getString(ApiCode.INVALID_PASSWORD.resource)
            errorText.visibility = View.VISIBLE
            newPassword.setValidInput(false)
            isValid = false
        }
        // The mismatch check runs only when both fields pass the pattern, so pattern errors take
        // precedence; for example two valid but different passwords give the confirmation error
        // and flag both fields.
        if (isValid && checkNewPassword.text.toString() != newPassword.text.toString()) {
            errorText.text = resources.getString(ApiCode.INVALID_PASSWORD_CONFIRMATION.resource)
            errorText.visibility = View.VISIBLE
            newPassword.setValidInput(false)
            checkNewPassword.setValidInput(false)
            isValid = false
        }

        return isValid
    }

    /**
     * Holds the fragment strongly and reaches into its views directly, so it must only touch them
     * after the isAdded check.
     */
    class ResultCallback(private val fragment: ChangePasswordFragment) : AccountApiManager.ApiCallback {

        /**
         * Handles the result of the password change request
         */
        override fun onResult(code: ApiCode) {
            // Stopped before the isAdded check so the animation ends whatever the fragment's
            // state.
            fragment.saveButton.setLoadAnimation(false)
            if (fragment.isAdded) {
                when (code) {
                    ApiCode.NO_ERROR -> {
                        // On success the listener is notified, the toast is posted to the UI
                        // thread, and the fragment is dismissed right away on the current thread.
                        fragment.listener?.onSuccess()
                        fragment.activity?.runOnUiThread(showPasswordChangedToast(fragment))
                        fragment.dismissFragment()
                    }
                    else -> fragment.activity?.runOnUiThread(showErrorMessage(fragment, code))
                }
            }
        }

        /**
         * Shows a toast message to the user mentioning his
         * just successful password change
         */
        private fun showPasswordChangedToast(fragment: ChangePasswordFragment) = Runnable {
            Toast.makeText(fragment.activity, fragment.resources.getText(R.string.password_changed) , Toast.LENGTH_SHORT).show()
        }

        /**
         * Show the error message when the password change attempt does not go well.
         *
         * @param code the error code
         */
        private fun showErrorMessage(fragment: ChangePasswordFragment, code: ApiCode) = Runnable {
            // Any code other than NO_ERROR marks both fields invalid and shows the string resource
            // tied to that code.
            fragment.newPassword.setValidInput(false)
            fragment.checkNewPassword.setValidInput(false)
            fragment.errorText.text = fragment.resources.getString(code.resource)
            fragment.errorText.visibility = View.VISIBLE

        }
    }

}
