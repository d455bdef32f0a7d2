/*
 * Tracks the Spotify login state and runs the authorization-code login through the Spotify auth
 * SDK. A start method moves Unauthenticated to Authenticating under the lock and opens the login
 * screen. The host must then pass the result to onActivityResult, which stores the returned code
 * and moves to Authenticated, or back to Unauthenticated with a reason. Every real state change
 * posts the matching listener callback to the main thread. A non-blank stored code makes a new
 * instance start as Authenticated, and logout clears it.
 */
package com.fennenex.player.letras.backend.spotify.auth

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import com.fennenex.player.letras.R
import androidx.activity.result.ActivityResultLauncher as Launcher
import unnamed.SpotifyConnectionStore

class SpotifyAuthenticaton(private val storage: SpotifyConnectionStore) {
    /**
     * Unauthenticated is a class so each instance carries its reason, while Authenticating and
     * Authenticated are singletons.
     */
    sealed class AuthState {
        class Unauthenticated(val reason: UnauthenticationReason) : AuthState()
        object Authenticating : AuthState()
        object Authenticated : AuthState()
    }

    /**
     * Listener callbacks are posted through this handler, so they run on the main thread whatever
     * thread changed the state.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var listener: AuthenticationListener? = null
    val isAuthenticating: Boolean get() = state is AuthState.Authenticating
    val isUnauthenticated: Boolean get() = state is AuthState.Unauthenticated

    /**
     * Guards the check-then-set in the start methods, so two concurrent calls cannot both open a
     * login screen.
     */
    val lock = Object()
    var state: AuthState = AuthState.Unauthenticated(UnauthenticationReason.NONE)
        set(value) {
            // Unauthenticated does not override equals, so two separate Unauthenticated(NONE)
            // values differ and both dispatch; setting Authenticating twice dispatches only once.
            if (value == field) {
                return
            }
            field = value
            when (value) {
                is AuthState.Unauthenticated -> {
                    dispatchUnauthenticated(value.reason)
                }
                AuthState.Authenticating -> {
                    dispatchAuthenticating()
                }
                AuthState.Authenticated -> {
                    dispatchAuthenticated()
                }
            }
        }

    fun startLogin(activity: Activity) {
        synchronized(lock) {
            // Calls made while Authenticating or Authenticated do nothing.
            if (state is AuthState.Unauthenticated) {
                state = AuthState.Authenticating
                val requestCode = REQUEST_CODE
                val request = AuthorizationRequest.Builder(
                    activity.getString(R.string.spotify_client_id),
                    AuthorizationResponse.Type.CODE,
                    activity.getString(R.string.spotify_redirect_uri)
                ).setScopes(activity.resources.getStringArray(R.array.spotify_scope)).build()
                // The result comes back through the activity's result callback with REQUEST_CODE,
                // which onActivityResult checks.
                AuthorizationClient.openLoginActivity(
                    activity,
                    requestCode,
                    request
                )
            }
        }
    }

    /**
     * Start a login session by calling the given launcher with the proper [AuthorizationRequest]
     * @param activity
     * @param activityResultLauncher the launcher to call to start the login
     */
    fun startLoginWithLauncher(
        activity: Activity,
        activityResultLauncher: Launcher<Intent>
    ) {
        synchronized(lock) {
            if (state is AuthState.Unauthenticated) {
                state = AuthState.Authenticating
                val request = AuthorizationRequest.Builder(
                    activity.getString(R.string.spotify_client_id),
                    AuthorizationResponse.Type.CODE,
                    activity.getString(R.string.spotify_redirect_uri)
                ).setScopes(activity.resources.getStringArray(R.array.spotify_scope)).build()
                val intent = AuthorizationClient.createLoginActivityIntent(activity, request)
                // Here the result is delivered to the launcher's own callback instead of through a
                // request code.
                activityResultLauncher.launch(intent)
            }
        }
    }

    fun startLoginFromFragment(fragment: Fragment) {
        synchronized(lock) {
            if (state is AuthState.Unauthenticated) {
                state = AuthState.Authenticating
                val activity = fragment.activity
                // With no attached activity the state goes back to Unauthenticated(NONE), so the
                // listener gets onAuthenticating followed by onUnauthenticated.
                if (activity == null) {
                    state = AuthState.Unauthenticated(UnauthenticationReason.NONE)
                    return
                }
                val requestCode = REQUEST_CODE
                val request = AuthorizationRequest.Builder(
                    activity.getString(R.string.spotify_client_id),
                    AuthorizationResponse.Type.CODE,
                    activity.getString(R.string.spotify_redirect_uri)
                ).setScopes(activity.resources.getStringArray(R.array.spotify_scope)).build()
                AuthorizationClient.openLoginActivity(
                    activity,
                    requestCode,
                    request
                )
            }
        }
    }

    /**
     * The stored code is cleared first, so a later instance does not restore Authenticated.
     */
    fun logout() {
        storage.clear()
        state = AuthState.Unauthenticated(UnauthenticationReason.NONE)
    }

    interface AuthenticationListener {
        fun onUnauthenticated(reason: UnauthenticationReason)
        fun onAuthenticated()
        fun onAuthenticating()
    }

    fun dispatchAuthenticated() {
        mainHandler.post {
            listener?.onAuthenticated()
        }
    }

    fun dispatchAuthenticating() {
        mainHandler.post {
            listener?.onAuthenticating()
        }
    }

    fun dispatchUnauthenticated(reason: UnauthenticationReason) {
        mainHandler.post {
            listener?.onUnauthenticated(reason)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        // Results that arrive when no login is in progress are ignored, for example after logout
        // reset the state.
        if (state != AuthState.Authenticating) {
            return
        }
        val response = AuthorizationClient.getResponse(resultCode, data)
        when (response.type) {
            AuthorizationResponse.Type.CODE -> {
                storage.connectionCode = response.code
                state = AuthState.Authenticated
            }
            AuthorizationResponse.Type.ERROR -> {
                // Only the SDK's "NO_INTERNET_CONNECTION" error maps to CONNECTION_ERROR. Every
                // other error maps to GENERIC_ERROR.
                val reason = if (response.error == "NO_INTERNET_CONNECTION") {
                    UnauthenticationReason.CONNECTION_ERROR
                } else {
                    UnauthenticationReason.GENERIC_ERROR
                }
                state = AuthState.Unauthenticated(reason)
            }
            else -> {
                // Any other response type, such as an empty response, ends as
                // Unauthenticated(UNKNOWN).
                state = AuthState.Unauthenticated(UnauthenticationReason.UNKNOWN)
            }
        }
    }

    /**
     * Posted callbacks read the listener when they run, so they reach whichever listener is set at
     * that moment.
     */
    fun setListener(e: AuthenticationListener?) {
        listener = e
    }

    enum class UnauthenticationReason {
        CONNECTION_ERROR,
        GENERIC_ERROR,
        UNKNOWN,
        NONE
    }

    companion object {
        private const val REQUEST_CODE = 1512
    }

    /**
     * This runs after the state initializer. A non-blank stored code sets Authenticated and posts
     * onAuthenticated, which reads the listener only when it runs.
     */
    init {
        val token = storage.connectionCode
        if (!token.isNullOrBlank()) {
            state = AuthState.Authenticated
        }
    }
}
