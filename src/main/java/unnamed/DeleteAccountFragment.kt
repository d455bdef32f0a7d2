/*
 * Checks that the password field is not empty, then sends the password to
 * AccountApiManager.removeAccount while the button shows its load animation. The callback stops
 * the animation and does nothing more once the fragment is detached. On the UI thread it then
 * signs out and finishes the activity for NO_ERROR, or shows the returned code's message.
 * onDeleteClicked and showError use the views bound in onCreateView, so they rely on it having
 * run.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.CustomView.CustomLoadButton
import com.fennenex.loginccid.CustomView.CustomTopBar

/** Removes the account once its password is given; the session ends and the login screen closes. */
class DeleteAccountFragment : BaseFragment3() {

    lateinit var topBar: CustomTopBar
    lateinit var password: CustomInputText
    lateinit var deleteButton: CustomLoadButton
    lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_delete_account, container, false)
        topBar = root.findViewById(R.id.top_bar)
        password = root.findViewById(R.id.password)
        deleteButton = root.findViewById(R.id.finalize)
        errorText = root.findViewById(R.id.error)
        // The error line stays hidden until a check or the server reports a problem.
        errorText.visibility = View.INVISIBLE

        // The `!!` needs LoginCcidManager to have a theme before this view is created; without one
        // it throws.
        val theme = LoginCcidManager.getInstance().theme!!
        setStatusBarColor(theme.statusBarColor)
        topBar.setBarColor(theme.topBarColor)
        topBar.setLeftButtonClickListener { dismissFragment() }
        deleteButton.setOnClickListener { onDeleteClicked() }
        return root
    }

    private fun onDeleteClicked() {
        // Each tap hides the last error before it checks again.
        errorText.visibility = View.INVISIBLE
        // An empty field never reaches the API; it shows the same message as a wrong password.
        if (password.text.isNullOrEmpty()) {
            showError(ApiCode.INVALID_USER_PASSWORD)
            return
        }
        deleteButton.setLoadAnimation(true)
        AccountApiManager.getInstance().removeAccount(password.text.toString(), object : AccountApiManager.ApiCallback {
            override fun onResult(apiCode: ApiCode) {
                deleteButton.setLoadAnimation(false)
                // The result can arrive after the fragment left its activity; the resources that
                // showError reads need it attached.
                if (!isAdded) return
                // All changes to views and the session after the request are posted to the UI
                // thread.
                activity?.runOnUiThread {
                    if (apiCode == ApiCode.NO_ERROR) {
                        AuthManager.signOut()
                        finishActivity()
                    } else showError(apiCode)
                }
            }
        })
    }

    private fun showError(code: ApiCode) {
        // Each ApiCode carries the string resource of its message.
        errorText.text = resources.getString(code.resource)
        errorText.visibility = View.VISIBLE
    }
}
