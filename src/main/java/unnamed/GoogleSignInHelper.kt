/*
 * Runs a Google Identity Services sign-in and reports the resulting ID token, or null, to
 * callback. signIn must come first: it stores the activity and launches the sign-in intent under
 * REQUEST_CODE. onActivityResult then builds a client from that stored activity to read the
 * credential, and onCompleted drops the reference.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity

/**
 * Google sign-in through Google Identity Services: asks for an ID token for the app's server
 * client id [googleId] and hands it to [callback] (null when the sign-in fails or is cancelled).
 */
class GoogleSignInHelper(private val callback: GoogleSignInCallback, private val googleId: String) :
    ActivityResultHandler {

    private var activity: Activity? = null

    fun signIn(activity: Activity) {
        this.activity = activity
        val request = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(googleId)
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            ).build()
        // A failed beginSignIn reports null at once; on success the token arrives only later,
        // through onActivityResult.
        Identity.getSignInClient(activity).beginSignIn(request)
            .addOnSuccessListener { result ->
                activity.startIntentSenderForResult(result.pendingIntent.intentSender, REQUEST_CODE, null, 0, 0, 0)
            }
            .addOnFailureListener { callback.onGoogleToken(null) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val client = activity?.let { Identity.getSignInClient(it) }
        // Any exception while reading the credential ends as a null token, and so does a missing
        // activity.
        callback.onGoogleToken(runCatching { client?.getSignInCredentialFromIntent(data)?.googleIdToken }.getOrNull())
    }

    override fun onCompleted() {
        activity = null
    }

    private companion object {
        const val REQUEST_CODE = 9001
    }
}
