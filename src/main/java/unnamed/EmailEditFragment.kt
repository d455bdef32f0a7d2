/*
 * Lets the user edit an email address: the view is inflated, the save button, status bar and top
 * bar are coloured from the LoginCcidManager theme, and the field is checked against the Validator
 * email pattern. A save tap, when the activity is available and the input matches, starts the
 * button's load animation and sends the text through AccountApiManager with an EmailSaveCallback.
 * That callback stops the animation and, only while the fragment is added, either shows a toast,
 * notifies the listener and dismisses, or shows the message for the returned code. errorText is
 * shared by validation, the click handler and the callback.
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

class EmailEditFragment : BaseFragment3() {

    lateinit var topBar: CustomTopBar
    lateinit var email: CustomInputText
    lateinit var saveButton: CustomLoadButton
    lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_editor_email, container, false)

        // Cornes dos campos
        val cornerRadius = resources.getDimensionPixelSize(Dimens.button_corner_radius).toFloat()

        // Top menu bar
        topBar = root.findViewById(R.id.top_bar)
        email = root.findViewById(R.id.email)
        errorText = root.findViewById(R.id.error)
        // INVISIBLE rather than GONE keeps the view's space in the layout, so showing an error
        // later does not move the other views.
        errorText.visibility = View.INVISIBLE
        saveButton = root.findViewById(R.id.finalize)

        // Every theme read in this method uses theme!!, so it throws if LoginCcidManager has no
        // theme set.
        saveButton.background = ButtonStyles.createButtonBackground(LoginCcidManager.getInstance().theme!!.primaryColor,
            LoginCcidManager.getInstance().theme!!.primaryDarkColor, cornerRadius)

        // Ajusta o padrão do EditText para validar
        email.setPatternRegex(Validator.getInstance().getPattern(Validator.InputTypes.EMAIL))

        // Utilizando as cores do tema para o fundo e para a barra de menu superior
        if (LoginCcidManager.getInstance().theme!!.statusBarColor != null) {
            // A non-null statusBarColor wins; otherwise the status bar falls back to
            // primaryDarkColor.
            setStatusBarColor(LoginCcidManager.getInstance().theme!!.statusBarColor!!)
        } else {
            setStatusBarColor(LoginCcidManager.getInstance().theme!!.primaryDarkColor)
        }

        // Same fallback rule for the top bar: topBarColor if set, else primaryColor.
        if (LoginCcidManager.getInstance().theme!!.topBarColor != null) {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.topBarColor)
        } else {
            topBar.setBarColor(LoginCcidManager.getInstance().theme!!.primaryColor)
        }

        topBar.setLeftButtonClickListener { dismissFragment() }

        // Only the back key can return true and consume the event, and only when the back stack has entries;
        // every other key, and the back key when the back stack is empty, return false so the event
        // passes on.
        root.setOnKeyListener { _, keyCode, event ->
            var back = false
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // fragmentManager!! throws if the fragment is detached when the back key arrives.
                val fm = fragmentManager!!
                if (fm.backStackEntryCount > 0){
                    fm.popBackStack()
                    back = true
                } else {
                    back = false
                }
            }
            back
        }

        saveButton.setOnClickListener {
            // Read once so both branches below test the same value.
            val liveActivity = isActivityAvailable
            if (liveActivity && validateEmail()) {
                saveButton.setLoadAnimation(true)
                AccountApiManager.getInstance().recoverPassword(email.text.toString(), EmailSaveCallback(this))
            } else if(!liveActivity && isAdded) {
                errorText.text = resources.getString(R.string.loginccid_edit_email_another_account)
                errorText.visibility = View.VISIBLE
            }
        }

        return root
    }

    fun validateEmail(): Boolean {
        var valid = true
        // Clearing first means a now-valid entry removes a stale message from an earlier attempt.
        errorText.visibility = View.INVISIBLE
        if (!email.isValid()) {
            errorText.text = resources.getText(ApiCode.INVALID_EMAIL.resource)
            errorText.visibility = View.VISIBLE
            // Flags the field itself as invalid, in addition to the text message.
            email.setValidInput(false)
            valid = false
        }

        return valid
    }

    private class EmailSaveCallback(private val fragment: EmailEditFragment) : AccountApiManager.ApiCallback {

        override fun onResult(code: ApiCode) {
            // The spinner stops on every result code, even when isAdded is false.
            fragment.saveButton.setLoadAnimation(false)

            if (fragment.isAdded) {
                when(code) {
                    ApiCode.NO_ERROR -> {
                        // UI updates are posted with runOnUiThread; if activity is null the toast
                        // is skipped, yet the listener call and dismissFragment below still run.
                        fragment.activity?.runOnUiThread {
                            Toast.makeText(fragment.activity, fragment.resources.getText(R.string.loginccid_success), Toast.LENGTH_SHORT).show()
                        }
                        // Copied to a local so the null check and the call use the same reference.
                        val listener = fragment.listener
                        if (listener != null) {
                            listener.onEmailUpdated()
                        }
                        fragment.dismissFragment()
                    }

                    ApiCode.INVALID_EMAIL -> {
                        // Only INVALID_EMAIL also marks the field invalid; every other non-success
                        // code just shows the text from code.resource.
                        fragment.email.setValidInput(false)
                        fragment.activity?.runOnUiThread {
                            fragment.errorText.text = fragment.resources.getText(code.resource)
                            fragment.errorText.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        fragment.activity?.runOnUiThread {
                            fragment.errorText.text = fragment.resources.getText(code.resource)
                            fragment.errorText.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
