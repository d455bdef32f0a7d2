// Stand-in for Google Identity Services' sign-in (One Tap), a sign-in service that can't be had
// here: beginning a sign-in fails as unavailable, so no Google credential is ever handed out.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class BeginSignInRequest private constructor() {
    class GoogleIdTokenRequestOptions private constructor() {
        class Builder {
            fun setSupported(supported: Boolean) = this
            fun setServerClientId(serverClientId: String) = this
            fun setFilterByAuthorizedAccounts(filter: Boolean) = this
            fun build() = GoogleIdTokenRequestOptions()
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    class Builder {
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions) = this
        fun setAutoSelectEnabled(enabled: Boolean) = this
        fun build() = BeginSignInRequest()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class BeginSignInResult(val pendingIntent: PendingIntent)

class SignInCredential(val id: String, val googleIdToken: String?, val password: String?)

class SignInClient internal constructor() {
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> =
        Tasks.forException(IllegalStateException("Google sign-in is not available"))

    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential =
        throw IllegalStateException("Google sign-in is not available")
}

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context) = SignInClient()
}
