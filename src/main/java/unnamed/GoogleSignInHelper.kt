package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleSignInHelper(
    private var listener: GoogleSignInListener,
    private val clientId: String,
) : ActivityResultHandler {
    private var googleSignInClient: GoogleSignInClient? = null

    override fun onActivityResult(requestCode: Int, code: Int, data: Intent?) {
        if (requestCode == REQ_CODE_GOOGLE_SIGN_IN) {
            // The result code is not checked. A cancelled or failed sign-in comes back as a failed
            // task and ends up as a null token.
            val result: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(result)
        }
    }

    fun signIn(activity: Activity) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestEmail()
            .build()
        // The client is built once and then reused, so options from later calls are ignored.
        if (googleSignInClient == null)
            googleSignInClient = GoogleSignIn.getClient(activity, gso)
        googleSignInClient!!.silentSignIn()
            .addOnCompleteListener { task ->
                // fall back to the interactive sign-in screen when the silent attempt fails
                if (task.isSuccessful) {
                    handleSignInResult(task)
                } else
                    activity.startActivityForResult(
                        googleSignInClient!!
                            .signInIntent, REQ_CODE_GOOGLE_SIGN_IN
                    )
            }
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(
                ApiException::class.java
            )
            // A missing account also reports a null token, the same as an error.
            listener.onIdTokenReceived(account?.idToken)
            println("SignInResult")
        } catch (e: ApiException) {
            Log.w("googleError", "handleSignInResult:error", e)
            println("SignInError " + e.localizedMessage)
            listener.onIdTokenReceived(null)
        }
    }

    override fun onCompleted() {
        // Signing out means the next silent attempt cannot reuse this account.
        googleSignInClient?.signOut()
    }

    companion object {
        /**
         * This value must not match any other request code handled by the same activity.
         */
        private const val REQ_CODE_GOOGLE_SIGN_IN = 4666
    }
}
