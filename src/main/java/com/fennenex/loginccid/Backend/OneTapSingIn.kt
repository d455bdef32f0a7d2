/*
 * Offers Google One Tap sign-in and watches Facebook token changes for an activity, driven by that
 * activity's lifecycle. Creating an instance registers it as a lifecycle observer. On ON_CREATE it
 * starts a Facebook tracker when the stored provider is Facebook. If the user is logged out, the
 * session is active and AuthManager.dataSynced is false, it builds a request and launches the One
 * Tap UI. The UI result returns through the activity's onActivityResult into handleSignInResult,
 * which passes the Google ID token to AuthManager, and dataSynced guards against repeat prompts.
 */
package com.fennenex.loginccid.Backend

import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.fennenex.loginccid.Enums.AuthProviderType
import unnamed.AppStrings
import unnamed.AuthManager
import unnamed.LoginCcidManager
import unnamed.SessionStore

class OneTapSingIn(private val activity: AppCompatActivity) : LifecycleObserver {

    companion object

    val tag = activity::class.java.simpleName
    var oneTapClient: SignInClient? = null
    var signInRequest: BeginSignInRequest? = null
    var authStore: SessionStore? = null
    var accessTokenTracker: AccessTokenTracker? = null
    /**
     * When false, the ON_CREATE handler does nothing.
     */
    var active: Boolean = true

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        authStore = AuthManager.sessionStore

        if (active) {
            if (AuthManager.storedProvider != null &&
                AuthManager.storedProvider == AuthProviderType.FACEBOOK
            ) {
                if (accessTokenTracker == null) {
                    // An existing tracker is restarted only if it has stopped, rather than being
                    // replaced.
                    accessTokenTracker = FacebookTokenTracker()
                } else {
                    if (!accessTokenTracker!!.isTracking)
                        accessTokenTracker!!.startTracking()
                }
            }

            // If user is already logged in or account the data is synced, show nothing.
            // If this is the case and the client app requires, is necessary to force this sync with: AuthManager.dataSynced = false
            if (!LoginCcidManager.getInstance().isUserLoggedIn &&
                active &&
                !AuthManager.dataSynced &&
                AuthManager.sessionActive
            ) {
                prepareSignIn()
            }
        }
    }

    // Forwards the current Facebook token whenever it changes.
    class FacebookTokenTracker : AccessTokenTracker() {
        /**
         * Reads the SDK's current token instead of the parameters, and when there is none, as
         * after a Facebook logout, nothing is forwarded.
         */
        override fun onCurrentAccessTokenChanged(
            oldAccessToken: AccessToken?,
            currentAccessToken: AccessToken?,
        ) {
            AccessToken.getCurrentAccessToken()?.let { accessToken ->
                Log.d("Facebook Token: ", "access token changed")
                AuthManager.handleFacebookToken(accessToken.token)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun removeObserver() {
        // Stops tracking and unregisters so the activity's lifecycle keeps no reference to this
        // object.
        accessTokenTracker?.stopTracking()
        activity.lifecycle.removeObserver(this)
    }

    fun prepareSignIn() {
        if (!AuthManager.dataSynced) {
            oneTapClient = Identity.getSignInClient(activity)
            // Limits One Tap to Google accounts already authorized for this app, so users without
            // such an account end in the failure listener.
            signInRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(AuthManager.googleID)
                        .setFilterByAuthorizedAccounts(true)
                        .build(),
                ).build()

            launchOneTapUi()
        }
    }

    fun launchOneTapUi() {
        // Does nothing unless prepareSignIn has already built the client and the request.
        oneTapClient?.let { client ->
            signInRequest?.let { _signInRequest ->
                if (!AuthManager.dataSynced) {
                    // Marked as synced before the One Tap UI is requested.
                    AuthManager.dataSynced = true

                    // Setting dataSynced before the asynchronous call keeps a second launch from
                    // starting while this one is pending, and the failure listener clears it so a
                    // later ON_CREATE can retry.
                    client.beginSignIn(_signInRequest).addOnSuccessListener { beginSignInResult ->
                        try {
                            // LoginCCIDActivity routes request code 11005 back to
                            // handleSignInResult, and no fill-in intent, flags or options are
                            // passed.
                            activity.startIntentSenderForResult(
                                beginSignInResult.pendingIntent.intentSender,
                                11005,
                                null,
                                0,
                                0,
                                0,
                                null,
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Log.e(tag, "Couldn't start One Tap UI: ${e.localizedMessage}")
                        }
                    }.addOnFailureListener { e ->
                        Log.e(tag, "No saved credentials: ${e.localizedMessage}")
                        AuthManager.dataSynced = false
                    }
                }
            }
        }
    }

    fun handleSignInResult(intent: Intent) {
        oneTapClient?.let { client ->
            try {
                // Throws ApiException when the user dismissed the UI or reading the credential
                // failed, and a credential without a Google ID token is ignored.
                val credential = client.getSignInCredentialFromIntent(intent)

                credential.googleIdToken?.let { AuthManager.handleGoogleSmartLockToken(it) }
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    CommonStatusCodes.CANCELED -> {
                        Log.e(tag, "Credential Read: CANCELED")
                        // User cancelled the authentication.
                        AuthManager.sessionActive = false
                        // With sessionActive false, LoginCCIDActivity no longer creates a
                        // OneTapSingIn and the ON_CREATE check skips the prompt.
                        AuthManager.deactivateSession()
                    }

                    CommonStatusCodes.NETWORK_ERROR -> {
                        Log.e(tag, "Credential Read: NETWORK_ERROR")
                        showErrorToast()
                    }

                    else -> {
                        Log.e(tag, "Credential Read: NETWORK_ERROR")
                        showErrorToast()
                    }
                }
            }
        }
    }

    fun showErrorToast() {
        Toast.makeText(activity, activity.resources.getString(AppStrings.oneTapError), Toast.LENGTH_LONG)
            .show()

        // Clearing dataSynced allows One Tap to be offered again on the next ON_CREATE.
        AuthManager.dataSynced = false
    }
}
