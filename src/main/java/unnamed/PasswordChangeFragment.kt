/*
 * Shows a form with the current password and the new one typed twice, checks it locally, then
 * sends the change through AccountApiManager. onCreateView binds the views, gives both
 * new-password fields the validator's password pattern, chains the fields and applies the
 * LoginCcidManager theme. onSaveClicked validates in a fixed order and either shows one error or
 * starts the load animation and the request. The callback stops the animation and drops results
 * once the fragment is detached. Otherwise, on the UI thread, it confirms with a toast, tells the
 * listener and closes, or shows the API's error.
 */
package unnamed

import android.os.Bundle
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

/** Changes the password of an account that has one: the current password, then the new one twice. */
class PasswordChangeFragment : BaseFragment3() {

    lateinit var topBar: CustomTopBar
    lateinit var currentPassword: CustomInputText
    lateinit var newPassword: CustomInputText
    lateinit var checkNewPassword: CustomInputText
    lateinit var saveButton: CustomLoadButton
    lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_password_change, container, false)
        Analytics.changePassword()
        topBar = root.findViewById(R.id.top_bar)
        currentPassword = root.findViewById(R.id.password)
        newPassword = root.findViewById(R.id.new_password)
        checkNewPassword = root.findViewById(R.id.check_password)
        saveButton = root.findViewById(R.id.finalize)
        errorText = root.findViewById(R.id.error)
        // INVISIBLE rather than GONE keeps the error's space in the layout, so showing an error
        // later does not shift the fields.
        errorText.visibility = View.INVISIBLE
        val pattern = Validator.getInstance().getPattern(Validator.InputTypes.PASSWORD)
        newPassword.setPatternRegex(pattern)
        checkNewPassword.setPatternRegex(pattern)
        currentPassword.nextEditTextToSelect = newPassword
        newPassword.nextEditTextToSelect = checkNewPassword

        // The !! throws if LoginCcidManager has no theme set when this screen opens.
        val theme = LoginCcidManager.getInstance().theme!!
        setStatusBarColor(theme.statusBarColor)
        topBar.setBarColor(theme.topBarColor)
        val cornerRadius = resources.getDimensionPixelSize(Dimens.button_corner_radius).toFloat()
        saveButton.background = ButtonStyles.createButtonBackground(theme.primaryColor, theme.primaryDarkColor, cornerRadius)
        topBar.setLeftButtonClickListener { dismissFragment() }
        saveButton.setOnClickListener { onSaveClicked() }
        return root
    }

    private fun onSaveClicked() {
        errorText.visibility = View.INVISIBLE
        // Checks run in order and only the first failure is shown: an empty current password
        // reports INVALID_USER_PASSWORD even when the new passwords also differ.
        val error = when {
            currentPassword.text.isNullOrEmpty() -> ApiCode.INVALID_USER_PASSWORD
            !newPassword.isValid() || !checkNewPassword.isValid() -> ApiCode.INVALID_PASSWORD
            // Reached only when both new fields match the pattern, so this error means both are
            // valid but not equal.
            newPassword.text.toString() != checkNewPassword.text.toString() -> ApiCode.INVALID_PASSWORD_CONFIRMATION
            else -> null
        }
        if (error != null) {
            showError(error)
            return
        }
        // The animation stays on until the callback answers, whatever the result.
        saveButton.setLoadAnimation(true)
        AccountApiManager.getInstance().changePassword(
            currentPassword.text.toString(), newPassword.text.toString(),
            object : AccountApiManager.ApiCallback {
                override fun onResult(apiCode: ApiCode) {
                    // The animation is stopped before the isAdded check, so it stops even when the
                    // result is then dropped.
                    saveButton.setLoadAnimation(false)
                    if (!isAdded) return
                    // Toast, resources and dismissal run on the UI thread; with no activity at
                    // this point nothing is shown.
                    activity?.runOnUiThread {
                        if (apiCode == ApiCode.NO_ERROR) {
                            Toast.makeText(activity, resources.getText(R.string.password_changed), Toast.LENGTH_SHORT).show()
                            listener?.onSuccess()
                            dismissFragment()
                        } else showError(apiCode)
                    }
                }
            })
    }

    private fun showError(code: ApiCode) {
        // Each ApiCode carries the string resource used as its message, for local checks and
        // server answers alike.
        errorText.text = resources.getString(code.resource)
        errorText.visibility = View.VISIBLE
    }
}
