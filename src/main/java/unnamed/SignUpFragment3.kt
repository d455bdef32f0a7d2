/*
 * Drives a sign-up screen that asks for an email twice. onCreateView inflates the layout, applies
 * the theme colors to the top bar, status bar and save button, and wires the listeners. A save
 * click checks that the activity is available and the inputs are valid, then starts the sign-up
 * request with a SignUpResultCallback that holds this fragment. That callback stops the button's
 * loading animation and, while the fragment is still added, handles the ApiCode on the UI thread:
 * success shows a toast, notifies the listener and dismisses the page, and a failure shows the
 * code's message in errorText.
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

/**
 * Class that represents the page with the Sign Up View
 */
class SignUpFragment3 : BaseFragment3() {

    /**
     * UI variables
     */
    lateinit var topBar: CustomTopBar
    /**
     * Assigned only in onCreateView, so every handler needs that to have run first; both email
     * fields must be valid and match before a save starts.
     */
    lateinit var email: CustomInputText
    lateinit var emailConfirmation: CustomInputText
    lateinit var saveButton: CustomLoadButton
    /**
     * Kept invisible until validation or a failed request writes a message into it.
     */
    lateinit var errorText: TextView

    /**
     * Triggers the page close action when left button is clicked
     */
    private fun onTopBarBackClicked() = dismissFragment()

    /**
     * Triggers the back key pressed event
     *
     * @param v the listener view
     * @param keyCode the code of the key pressed
     * @param event the key event object
     * @return true if there isn't any page to go back. False otherwise
     */
    private fun onBackKeyPressed(v: View, keyCode: Int, event: KeyEvent) : Boolean {
        // Only the release of the back key is handled, so the press and the release of one tap
        // can't both pop; any other key or action returns false and is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragmentManager!!.run {
                // When the back stack has entries, the top one is popped and the method still
                // returns false; with an empty stack it returns true and consumes the event.
                if (this.backStackEntryCount > 0) {
                    this.popBackStack()
                } else {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Triggers the save button clicked event, start the account creation action if the inputs are valid
     *
     * @param v the view object
     */
    private fun onSaveClicked(v: View) {
        val activityAvailable = isActivityAvailable()
        // The && short-circuits, so validateInputs and its error display run only when the
        // activity is available.
        val validInputs = activityAvailable && validateInputs()

        if (validInputs) {
            val data = SignUpData()
            data.email = email.text.toString()
            data.password = ""
            // The animation is turned off again in SignUpResultCallback.onResult, whatever the
            // result.
            saveButton.setLoadAnimation(true)
            AccountApiManager.getInstance().signUp(data, SignUpResultCallback(this))
        } else if (!activityAvailable && isAdded) {
            errorText.text = resources.getString(AppStrings.activity_unavailable_error)
            errorText.visibility = View.VISIBLE
        }
    }

    /**
     * Verify if the current state of the inputs is valid
     *
     * @return true if the inputs are valid
     */
    private fun validateInputs(): Boolean {
        var validInputState = true
        // The message is hidden first so that text from an earlier attempt doesn't stay visible
        // once the inputs are valid.
        errorText.visibility = View.INVISIBLE

        val emailsMath = email.text.toString() == emailConfirmation.text.toString()

        // Any failure first sets the generic invalid-email message. The chain below then flags
        // only the first failing field, and for two valid but different emails it replaces the
        // message with the match error. For example, a valid email with a different valid
        // confirmation ends with the INVALID_EMAIL_MATCH text and only emailConfirmation flagged.
        if (!email.isValid() || !emailConfirmation.isValid() || !emailsMath) {
            errorText.text = resources.getString(ApiCode.INVALID_EMAIL.resource)
            errorText.visibility = View.VISIBLE
            validInputState = false
        }

        if (!email.isValid()) {
            email.setValidInput(false)
        } else if (!emailConfirmation.isValid()) {
            emailConfirmation.setValidInput(false)
        } else if (!emailsMath) {
            errorText.text = resources.getString(ApiCode.INVALID_EMAIL_MATCH.resource)
            emailConfirmation.setValidInput(false)
        }

        return validInputState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes2.fragment_sign_up, container, false)
        val cornerRadius = resources.getDimensionPixelSize(Dimens.button_corner_radius).toFloat()

        Analytics.trackSignUpScreen()

        /**
         * Container elements
         */
        topBar = view.findViewById<CustomTopBar>(ResIds.top_bar)

        /**
         * Inputs elements
         */
        email = view.findViewById<CustomInputText>(ResIds.email)
        emailConfirmation = view.findViewById<CustomInputText>(ResIds.email_confirmation)

        /**
         * Interactive elements
         */
        errorText = view.findViewById<TextView>(ResIds.error)
        errorText.visibility = View.INVISIBLE
        saveButton = view.findViewById<CustomLoadButton>(ResIds.finalize)
        // A theme must be set on LoginCcidManager before this view is created, because every theme
        // access here uses !!.
        saveButton.background = ButtonStyles.createBackground(LoginCcidManager.getInstance().theme!!.primaryColor, LoginCcidManager.getInstance().theme!!.statusBarColor, cornerRadius)

        /**
         * Input components configuration
         */
        email.patternRegex = Validator.getInstance().getPattern(Validator.InputTypes.EMAIL)
        emailConfirmation.patternRegex = Validator.getInstance().getPattern(Validator.InputTypes.EMAIL)

        // statusBarColorOverride takes priority over statusBarColor when it is set, just as
        // topBarColor does over primaryColor below.
        if (LoginCcidManager.getInstance().theme!!.statusBarColorOverride != null) {
            this.setStatusBarColor(LoginCcidManager.getInstance().theme!!.statusBarColorOverride!!)
        } else {
            this.setStatusBarColor(LoginCcidManager.getInstance().theme!!.statusBarColor)
        }

        /**
         * Top bar configuration
         */
        if (LoginCcidManager.getInstance().theme!!.topBarColor != null) {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.topBarColor!!)
        } else {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.primaryColor)
        }

        topBar.setLeftButtonClickListener {
            this.onTopBarBackClicked()
        }

        /**
         * Buttons configuration
         */
        view.setOnKeyListener(fun(v: View, keyCode: Int, event: KeyEvent) : Boolean {
            return onBackKeyPressed(v, keyCode, event)
        })

        saveButton.setOnClickListener { v -> this.onSaveClicked(v) }

        return view
    }

    /**
     * The callback class used for waiting the result of an API call
     *
     * @param fragment the fragment object to be triggered when the action is done
     */
    private class SignUpResultCallback(private val fragment: SignUpFragment3) : AccountApiManager.ApiCallback {

        /**
         * Called on the UI thread from onResult, so the nested runOnUiThread calls run their
         * blocks at once.
         */
        private fun handleResult(result: ApiCode) {
            when (result) {
                ApiCode.NO_ERROR -> {
                    Toast.makeText(fragment.activity, fragment.resources.getText(AppStrings.sign_up_success), Toast.LENGTH_SHORT).show()
                    fragment.listener?.onSignUpCompleted()
                    fragment.dismissFragment()
                }

                // Duplicated and invalid emails also flag the email field; any other code only
                // shows its message.
                ApiCode.DUPLICATED_EMAIL -> {
                    fragment.email.setValidInput(false)
                    fragment.activity?.runOnUiThread {
                        fragment.errorText.text = fragment.resources.getText(result.resource)
                        fragment.errorText.visibility = View.VISIBLE
                    }
                }

                ApiCode.INVALID_EMAIL -> {
                    fragment.email.setValidInput(false)
                    fragment.activity?.runOnUiThread {
                        fragment.errorText.text = fragment.resources.getText(result.resource)
                        fragment.errorText.visibility = View.VISIBLE
                    }
                }

                else -> {
                    fragment.activity?.runOnUiThread {
                        fragment.errorText.text = fragment.resources.getText(result.resource)
                        fragment.errorText.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * The animation is stopped before the isAdded check, so it is reset even when the fragment
         * has been removed and the result is otherwise ignored.
         */
        override fun onResult(result: ApiCode) {
            fragment.saveButton.setLoadAnimation(false)

            if (fragment.isAdded) {
                fragment.activity?.runOnUiThread {
                    handleResult(result)
                }
            }
        }
    }
}
