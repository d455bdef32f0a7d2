/*
 * Runs a sign-in helper screen that, while the user is logged out, connects a Google API client,
 * fetches a stored credential and hands its ID token to SessionManager. The flow is: onCreate
 * builds the clients, onStart connects, onConnected calls requestCredentials, and its success goes
 * through saveCredential to processRetrievedCredential. A resolvable failure starts a system
 * resolution, and its outcome comes back through onActivityResult, told apart by readRequestCode
 * or saveRequestCode. The resolving flag and pendingCredential carry state across that round trip,
 * and SessionManager.isCredentialRequestActive marks a request in flight until showFailure or a
 * non-resolvable error clears it. For Facebook sessions, a token tracker copies changed access
 * tokens into SessionManager.
 */
package com.fennenex.loginccid.Activities

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.fennenex.loginccid.Enums.AuthProviderType
import com.fennenex.loginccid.R
import unnamed.AppFlags
import unnamed.SessionManager
import unnamed.Startup
import unnamed.ov0

class SmartLockActivity : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Gates client creation in onCreate and connecting in onStart; nothing in this class assigns
     * it after initialization.
     */
    private var enabled: Boolean = true
    private var tokenTracker: AccessTokenTracker? = null
    private var apiClient: GoogleApiClient? = null
    private lateinit var credentialsApiClient: CredentialsClient
    /**
     * Holds the credential whose save is awaiting user confirmation, so the saveRequestCode result
     * can process it afterwards.
     */
    private var pendingCredential: Credential? = null
    /**
     * While true, resolveResult refuses to start a second resolution and reports failure instead;
     * onActivityResult resets it.
     */
    private var resolving = false
    /**
     * Both request codes route resolution results in onActivityResult, so they must stay distinct.
     */
    val saveRequestCode = 11004
    val readRequestCode = 11005
    private val tag = SmartLockActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Startup.init()
        // A tracker exists only for Facebook sessions; on a fresh instance it is null, so the
        // first branch creates it.
        if (SessionManager.authProviderType != null && SessionManager.authProviderType == AuthProviderType.FACEBOOK)
            if (tokenTracker == null) {
                tokenTracker = FacebookTokenTracker()
            } else if (!tokenTracker!!.isTracking) {
                tokenTracker!!.startTracking()
            }
        if (enabled) {
            initClients()
        }
    }

    override fun onStart() {
        super.onStart()

        // Connects only when AppFlags reports disabled, the client was built (user was logged out
        // in onCreate) and the user is still logged out.
        if (!AppFlags.getInstance().isEnabled) {
            if (apiClient != null && enabled && !SessionManager.isLoggedIn) {
                apiClient!!.connect()
            }
        }
    }

    private fun initClients() {
        if (!SessionManager.isLoggedIn) {
            // enableAutoManage ties the client to this activity's lifecycle and routes unresolved
            // connection errors to onConnectionFailed.
            apiClient = GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(ov0.f)
                    .enableAutoManage(this, this)
                    .addApi(ov0.e)
                    .build()
            // This is the only assignment of the lateinit client, so requestCredentials relies on
            // its own logged-out check to avoid touching it uninitialized.
            credentialsApiClient = Credentials.getClient(this)
        }
    }

    private fun processRetrievedCredential(credential: Credential?) {
        credential?.let {
            // Only the first ID token is saved; a credential carrying no ID token is reported as a
            // failure.
            if (credential.idTokens.isNotEmpty()) {
                val token = credential.idTokens[0].idToken
                Log.d(tag, "processRetrievedCredential token received")
                SessionManager.saveIdToken(token)
            } else {
                showFailure()
                Log.d(tag, "processRetrievedCredential id: ${credential.id}")
            }
        } ?: run {
            showFailure()
            Log.d(tag, "processRetrievedCredential null")
        }
    }

    private fun requestCredentials() {
        if (!SessionManager.isLoggedIn) {
            // Set before the asynchronous request; it stays set on success and while a resolution
            // is pending, and is cleared only on failure.
            SessionManager.isCredentialRequestActive = true
            val builder = CredentialRequest.Builder()
            builder.d(SessionManager.savedAccountName)
            builder.c(true)
            builder.b("https://accounts.google.com")
            val request = builder.build()
            // On success the credential goes through saveCredential before its token is extracted;
            // a ResolvableApiException opens a chooser whose result returns with readRequestCode.
            credentialsApiClient.request(request).addOnCompleteListener { task ->
                with (task) {
                    if (isSuccessful) {
                        result?.let {
                            saveCredential(it.credential)
                        }
                    } else {
                        when (exception) {
                            is ResolvableApiException -> launchResolution(
                                exception as ResolvableApiException, readRequestCode
                            )
                            else -> SessionManager.isCredentialRequestActive = false
                        }
                    }
                }
            }
        }
    }

    private fun launchResolution(resolvable: ResolvableApiException, requestCode: Int) {
        try {
            resolvable.startResolutionForResult(this, requestCode)
            // Set only after the launch succeeds, so a failed launch leaves resolving false.
            resolving = true
        } catch (e: IntentSender.SendIntentException) {
            Log.e(tag, "Failed to send resolution.", e)
            showFailure()
        }
    }

    private fun resolveResult(status: Status?, requestCode: Int, credential: Credential?) {
        // Prevents overlapping resolutions, since only one pendingCredential can be held.
        if (resolving) {
            Log.w(tag, "resolveResult: already resolving.")
            showFailure()
            return
        }
        Log.d(tag, "Resolving: " + status)
        // status must not be null. A status without a resolution is logged and reported as a failure.
        if (status!!.hasResolution()) {
            Log.d(tag, "STATUS: RESOLVING")
            try {
                pendingCredential = credential
                status.startResolutionForResult(this, requestCode)
                resolving = true
            } catch (e: IntentSender.SendIntentException) {
                Log.e(tag, "STATUS: Failed to send resolution.", e)
                showFailure()
            }
        } else {
            showFailure()
        }
    }

    private fun saveCredential(credential: Credential?) {
        // Saving needs a connected apiClient; otherwise the failure toast appears at once.
        apiClient?.takeIf { it.isConnected }?.run {
            ov0.g.b(
                apiClient,
                credential
            ).d { status ->
                if (status.isSuccess) {
                    Log.d(tag, "Credential saved")
                    processRetrievedCredential(credential)
                } else {
                    Log.d(
                        tag,
                        "Attempt to save credential failed " + status.statusMessage + " " +
                                status.statusCode
                    )
                    // A failed save may be recoverable through user confirmation, which reports
                    // back with saveRequestCode.
                    resolveResult(status, saveRequestCode, credential)
                }
            }
        } ?: run {
            showFailure()
        }
    }

    private fun showFailure() {
        Toast.makeText(this, resources.getString(R.string.smart_lock_fail), Toast.LENGTH_LONG).show()
        // Clears the in-flight flag so a later request is allowed.
        SessionManager.isCredentialRequestActive = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == readRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful read delivers the credential under this extra key; a missing intent
                // or extra throws here.
                val credential: Credential = intent!!.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")!!
                saveCredential(credential)
            } else {
                Log.e(tag, "Credential Read: NOT OK")
                // A cancelled or failed chooser turns off further credential reads through
                // SessionManager.
                SessionManager.isCredentialReadAllowed = false
                showFailure()
            }
        } else if (requestCode == saveRequestCode) {
            Log.d(tag, "Result code: " + resultCode)
            if (resultCode == Activity.RESULT_OK) {
                // Uses the credential stashed by resolveResult, since the save result intent is
                // not read.
                processRetrievedCredential(pendingCredential)
                Log.d(tag, "Credential Save: OK")
            } else {
                Log.e(tag, "Credential Save Failed")
                showFailure()
            }
        }
        // Reset after every result, including unrelated request codes.
        resolving = false
    }

    override fun onConnected(bundle: Bundle?) {
        Log.d(tag, "onConnected")
        // Requests only if the prompt was not dismissed and SessionManager allows it; the
        // connection check repeats saveCredential's precondition.
        if (!SessionManager.isCredentialPromptDismissed && SessionManager.shouldRequestCredentials()) {
            if (apiClient != null && apiClient!!.isConnected) {
                requestCredentials()
            }
        }
    }

    /**
     * Suspension and connection failure are ignored, so no toast appears and the request flow just
     * never starts.
     */
    override fun onConnectionSuspended(i: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    class FacebookTokenTracker : AccessTokenTracker() {

        override fun onCurrentAccessTokenChanged(
            oldAccessToken: AccessToken?,
            newAccessToken: AccessToken?
        ) {
            // Reads the global current token instead of newAccessToken; when it is null, as after
            // logout, nothing is saved.
            val currentToken = AccessToken.getCurrentAccessToken()
            if (currentToken != null) {
                Log.d("Facebook Token: ", "access token changed")
                SessionManager.saveFacebookToken(currentToken.token)
            }
        }
    }
}
