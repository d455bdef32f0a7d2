/*
 * Shows a screen where the signed-in user changes their email: it displays the current address,
 * takes a new address and the password, checks them, and sends the change request. onCreateView
 * binds the views into the lateinit fields, applies theme colors and wires the listeners. A save
 * click runs validateNewEmail and then passes a SignUpData to AccountApiManager.changeEmail with a
 * SignUpCallback. The callback reads the same view fields to stop the loading animation and to
 * show a toast or an inline error. The views must therefore be bound before any save click or
 * result arrives.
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
import com.fennenex.loginccid.Backend.SignUpData
import com.fennenex.loginccid.Backend.Validator
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton
import com.fennenex.loginccid.CustomView.CustomTopBar

class ChangeEmailFragment: BaseFragment3() {

    lateinit var topBar: CustomTopBar
    lateinit var password: CustomInputText
    lateinit var newEmail: CustomInputText
    lateinit var currentEmail: TextView
    lateinit var saveButton: CustomLoadButton
    lateinit var errorText: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_change_email, container, false)

        val radius = resources.getDimensionPixelSize(Dimens.borderRadius).toFloat()
        // The !! throws if LoginCcidManager has no theme set, so a theme must exist before this
        // view is created.
        val loginccidTheme = LoginCcidManager.getInstance().theme!!

        Analytics.logChangeEmailViewed()

        topBar = v.findViewById(R.id.top_bar)

        password = v.findViewById(R.id.password)

        newEmail = v.findViewById(R.id.new_email)

        currentEmail = v.findViewById(R.id.current_email)

        errorText = v.findViewById(R.id.error)
        // INVISIBLE, unlike GONE, keeps the label's layout space, so showing an error later does
        // not shift the other fields.
        errorText.visibility = View.INVISIBLE

        currentEmail.text = LoginCcidManager.getInstance().userData?.email

        saveButton = v.findViewById(R.id.finalize)
        saveButton.background = ButtonStyles.createButtonBackground(
            loginccidTheme.primaryColor,
            loginccidTheme.primaryDarkColor,
            radius
        )

        password.setOnTouchListener(NoOpTouchListener())

        // Gives the new-email field the email pattern from Validator.
        newEmail.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.EMAIL))

        // Uses the theme's own status bar color when set; otherwise it falls back to
        // primaryDarkColor.
        if (loginccidTheme.statusBarColor != null) {
            setStatusBarColor(loginccidTheme.statusBarColor!!)
        } else {
            setStatusBarColor(loginccidTheme.primaryDarkColor)
        }

        topBar.setBarColor(loginccidTheme.topBarColor)

        topBar.setLeftButtonClickListener { onTopBarBack() }
        newEmail.nextEditTextToSelect = password

        // Only ACTION_UP reaches onBackKey, because && short-circuits on down events, so one back
        // press is handled once rather than twice.
        v.setOnKeyListener { _, keyCode, event -> event.action == KeyEvent.ACTION_UP && onBackKey(keyCode) }

        saveButton.setOnClickListener { onSaveClicked() }

        return v
    }

    private fun onTopBarBack() {
        dismissFragment()
    }

    /**
     * For the back key, pops the back stack and returns false when it has entries, and returns
     * true only when it is empty; any other key returns false. fragmentManager!! throws if the
     * fragment is detached.
     */
    private fun onBackKey(keyCode: Int): Boolean {
        var event = false
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(fragmentManager!!.backStackEntryCount > 0) {
                fragmentManager!!.popBackStack()
            } else {
                event = true
            }
        }
        return event
    }

    private fun onSaveClicked() {
        // Read once so that both branches below test the same availability value.
        val available = isActivityAvailable

        // A validation failure already shows its own message, so the else-if handles only an
        // unavailable activity, and only while the fragment is added so resources can be read.
        if (available && validateNewEmail()) {

            val userData = SignUpData()

            userData.email = newEmail.text.toString()
            userData.password = password.text.toString()

            // SignUpCallback.onResult turns this animation off again.
            saveButton.setLoadAnimation(true)

            AccountApiManager.getInstance().changeEmail(userData, SignUpCallback(this))

        } else if ( !available && isAdded) {
            errorText.text = resources.getString(AppStrings.unavailable_error)
            errorText.visibility = View.VISIBLE
        }
    }

    private fun validateNewEmail(): Boolean {
        var valid = false

        errorText.visibility = View.INVISIBLE

        if (newEmail.isValid()) {

            if (newEmail.text.toString() != LoginCcidManager.getInstance().userData!!.email) {
                valid = true
            } else {
                errorText.text = resources.getString(ApiCode.INVALID_EMAIL.resource)
                errorText.visibility = View.VISIBLE
                newEmail.setValidInput(false)
            }

        } else {
            errorText.text = resources.getString(ApiCode.INVALID_EMAIL.resource)
            errorText.visibility = View.VISIBLE
            newEmail.setValidInput(false)
        }

        return valid
    }

    class SignUpCallback(fragment: ChangeEmailFragment): AccountApiManager.ApiCallback {

        private val fragment: ChangeEmailFragment = fragment

        override fun onResult(code: ApiCode) {
            // The animation stops before the isAdded check, so it is cleared even when the result
            // is otherwise ignored.
            fragment.saveButton.setLoadAnimation(false)

            // The result is handled only while the fragment is attached, and that handling is
            // posted to the activity's UI thread.
            if (fragment.isAdded) {
                fragment.activity?.runOnUiThread { handleSignUpResult(code) }
            }
        }

        private fun handleSignUpResult(code: ApiCode) {
            when (code) {
                // On success, shows a toast, notifies the listener and closes the screen.
                ApiCode.NO_ERROR -> {
                    // NOTE: Toast para o usuario
                    Toast.makeText(fragment.activity, fragment.resources.getText(AppStrings.email_changed), Toast.LENGTH_SHORT).show()

                    fragment.listener?.onEmailChanged()
                    fragment.dismissFragment()
                }

                // A duplicated or invalid email marks the new-email field, not the password, as
                // invalid and shows the message tied to the code.
                ApiCode.DUPLICATED_EMAIL -> {
                    fragment.newEmail.setValidInput(false)
                    fragment.activity?.runOnUiThread {
                        fragment.errorText.text = fragment.resources.getText(code.resource)
                        fragment.errorText.visibility = View.VISIBLE
                    }
                }

                ApiCode.INVALID_EMAIL -> {
                    fragment.newEmail.setValidInput(false)
                    fragment.activity?.runOnUiThread {
                        fragment.errorText.text = fragment.resources.getText(code.resource)
                        fragment.errorText.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Any other code, including ones that are not email errors, is blamed on the
                    // password field and shows that code's message.
                    fragment.password.setValidInput(false)
                    fragment.activity?.runOnUiThread {
                        fragment.errorText.text = fragment.resources.getText(code.resource)
                        fragment.errorText.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
