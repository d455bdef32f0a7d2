/*
 * login registers a result callback on the SDK's LoginManager and starts the read-permission
 * login. The result arrives only after the host activity forwards its onActivityResult here, which
 * hands it to the CallbackManager that routes it to that callback. Without that forwarding the
 * callback never fires.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook login through the Facebook SDK: hands the access token to [callback], or null when the
 * login is cancelled or fails.
 */
class FacebookLoginHelper(private val callback: FacebookLoginCallback) : ActivityResultHandler {

    interface FacebookLoginCallback {
        fun onFacebookToken(fbToken: AccessToken?)
    }

    private val callbackManager = CallbackManager.Factory.create()

    fun login(activity: Activity) {
        val loginManager = LoginManager.getInstance()
        // Registered anew on each login, against this helper's single CallbackManager.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = callback.onFacebookToken(result.accessToken)
            override fun onCancel() = callback.onFacebookToken(null)
            override fun onError(error: FacebookException) = callback.onFacebookToken(null)
        })
        loginManager.logInWithReadPermissions(
            activity,
            LoginCcidManager.getInstance().regIdInput?.facebookPermissions ?: listOf("public_profile", "email")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
